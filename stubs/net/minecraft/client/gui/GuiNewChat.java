package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ChatStyle;
import net.minecraft.util.IChatComponent;

/**
 * Stand-in for the chat GUI: each line is kept and shown as "[chat] text", with its colour and hover
 * text when it has them.
 */
public class GuiNewChat {
    public final List<IChatComponent> lines = new ArrayList<IChatComponent>();
    public final List<String> sentHistory = new ArrayList<String>();

    /**
     * Prints the line to standard output; the game draws it on screen instead.
     */
    public void func_146227_a(IChatComponent line) {
        lines.add(line);
        StringBuilder shown = new StringBuilder("[chat] ").append(line.func_150260_c());
        ChatStyle style = line.func_150256_b();
        if (style != null && style.getColour() != null) {
            shown.append("  (").append(style.getColour().name().toLowerCase()).append(')');
        }
        if (style != null && style.getHover() != null) {
            shown.append("  [hover: ").append(style.getHover().getValue().func_150260_c().replace("\n", " | ")).append(']');
        }
        System.out.println(shown);
    }

    public void func_146239_a(String line) {
        sentHistory.add(line);
    }
}
