package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

/**
 * Stand-in for a one-line text field: focus, text up to a maximum length, typing and Backspace.
 */
public class GuiTextField {
    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146203_f(int maxLength) {
        this.maxLength = maxLength;
        func_146180_a(text);
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public boolean func_146206_l() {
        return focused;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String func_146179_b() {
        return text;
    }

    /**
     * The cursor's blink; nothing to do with no rendering.
     */
    public void func_146178_a() {
    }

    public void func_146194_f() {
        font.draw(focused ? "field*" : "field", x, y, width + "x" + height + " [" + text + "]");
    }

    /**
     * Only Backspace and typing at the end are handled, with no cursor; unlike the real field, any
     * other key still returns true while focused.
     */
    public boolean func_146201_a(char typed, int keyCode) {
        if (!focused) {
            return false;
        }
        if (keyCode == Keyboard.KEY_BACK) {
            func_146180_a(text.substring(0, Math.max(0, text.length() - 1)));
        } else if (typed >= ' ' && typed != 127) {
            func_146180_a(text + typed);
        }
        return true;
    }

    public void func_146192_a(int pointX, int pointY, int mouseButton) {
        focused = pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
    }
}
