package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ClientCommandHandler;

/**
 * Stand-in for the chat screen: submitting a line adds it to the history, then runs it as a client
 * command if it names one, else sends it to the server.
 */
public class GuiChat extends GuiScreen {
    private String field_146409_v;

    public GuiChat(String defaultText) {
        this.field_146409_v = defaultText;
    }

    public void func_146403_a(String line) {
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71456_v.func_146158_b().func_146239_a(line);
        if (!ClientCommandHandler.instance.run(minecraft.field_71439_g, line)) {
            minecraft.field_71439_g.func_71165_d(line);
        }
    }
}
