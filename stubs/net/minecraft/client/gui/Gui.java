package net.minecraft.client.gui;

/**
 * Stand-in for the drawing base class: strings go to the stand-in renderer.
 */
public class Gui {
    public void func_73732_a(FontRenderer font, String text, int x, int y, int colour) {
        // x is not centred here, and colour is ignored.
        font.draw("centred", x, y, text);
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int colour) {
        font.draw("text", x, y, text);
    }
}
