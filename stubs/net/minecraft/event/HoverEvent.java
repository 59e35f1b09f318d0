package net.minecraft.event;

import net.minecraft.util.IChatComponent;

/**
 * Stand-in for a chat line's hover: the text shown when the pointer rests on the line.
 */
public class HoverEvent {
    public enum Action {
        SHOW_TEXT
    }

    private final IChatComponent value;

    public HoverEvent(Action action, IChatComponent value) {
        this.value = value;
    }

    public IChatComponent getValue() {
        return value;
    }
}
