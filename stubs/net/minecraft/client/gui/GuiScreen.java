package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for a screen: its size, buttons and life cycle. The host hands it keys and clicks through
 * pressKey and click.
 */
public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public FontRenderer field_146289_q;

    public void func_73866_w_() {
    }

    public void func_73876_c() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) {
            // Each button is written as a line of text through the font here, where the real
            // screen draws it with its own drawButton.
            field_146289_q.draw("button", button.x, button.y, button.width + "x" + button.height + " [" + button.field_146126_j + "]");
        }
    }

    protected void func_146284_a(GuiButton button) {
    }

    protected void func_73869_a(char typed, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        }
    }

    /**
     * A left click on a button: actionPerformed, then ActionPerformedEvent.Post.
     */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            if (mouseButton == 0 && button.contains(mouseX, mouseY)) {
                // Unlike Forge, no cancelable ActionPerformedEvent.Pre is posted before
                // actionPerformed, so no handler can stop the click.
                func_146284_a(button);
                MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, button));
                return;
            }
        }
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    /**
     * The background; nothing to draw in text.
     */
    public void func_146276_q_() {
    }

    public void pressKey(char typed, int keyCode) {
        func_73869_a(typed, keyCode);
    }

    public void click(int mouseX, int mouseY, int mouseButton) {
        func_73864_a(mouseX, mouseY, mouseButton);
    }
}
