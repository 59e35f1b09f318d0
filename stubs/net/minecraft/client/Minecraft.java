package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for the running client: the in-game GUI, the player and world (null until in a world) and
 * the open screen. standin.HostClient drives it.
 */
public class Minecraft {
    private static Minecraft instance;

    public GuiIngame field_71456_v = new GuiIngame();
    public EntityClientPlayerMP field_71439_g;
    public WorldClient field_71441_e;
    /**
     * The open screen; null in the game.
     */
    public GuiScreen field_71462_r;
    public final FontRenderer font = new FontRenderer();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Opens a screen, or returns to the game with null: GuiOpenEvent first, whose gui is what opens.
     */
    public void func_147108_a(GuiScreen gui) {
        // Unlike the game, null never becomes the main menu here.
        GuiOpenEvent event = new GuiOpenEvent(gui);
        MinecraftForge.EVENT_BUS.post(event);
        GuiScreen old = field_71462_r;
        field_71462_r = event.gui;
        if (old != null) {
            old.func_146281_b();
        }
        GuiScreen screen = field_71462_r;
        if (screen != null) {
            screen.field_146297_k = this;
            screen.field_146289_q = font;
            // Fixed size, unlike the game's scaled window.
            screen.field_146294_l = 427;
            screen.field_146295_m = 240;
            screen.func_73866_w_();
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(screen, screen.field_146292_n));
        }
    }
}
