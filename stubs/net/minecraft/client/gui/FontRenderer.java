package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in renderer: what a screen draws is kept as lines of text, which the host prints.
 */
public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();

    public void draw(String what, int x, int y, String text) {
        drawn.add(what + " " + x + "," + y + " " + text);
    }
}
