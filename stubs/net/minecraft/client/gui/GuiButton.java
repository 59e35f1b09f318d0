package net.minecraft.client.gui;

/**
 * Stand-in for a button: its id, text and place.
 */
public class GuiButton {
    public int field_146127_k;
    public String field_146126_j;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_146126_j = text;
    }

    /**
     * Checks bounds only, unlike Minecraft's own hit test, which also requires the button to be
     * enabled and visible.
     */
    public boolean contains(int pointX, int pointY) {
        return pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
    }
}
