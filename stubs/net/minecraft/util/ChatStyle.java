package net.minecraft.util;

import net.minecraft.event.HoverEvent;

/**
 * Stand-in for a chat line's style: only its colour and its hover.
 */
public class ChatStyle {
    private EnumChatFormatting colour;
    private HoverEvent hover;

    public ChatStyle func_150238_a(EnumChatFormatting colour) {
        this.colour = colour;
        return this;
    }

    public ChatStyle func_150209_a(HoverEvent hover) {
        this.hover = hover;
        return this;
    }

    /**
     * Copies colour and hover only; the real copy keeps every style field.
     */
    public ChatStyle func_150232_l() {
        return new ChatStyle().func_150238_a(colour).func_150209_a(hover);
    }

    public EnumChatFormatting getColour() {
        return colour;
    }

    public HoverEvent getHover() {
        return hover;
    }
}
