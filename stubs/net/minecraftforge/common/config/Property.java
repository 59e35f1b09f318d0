package net.minecraftforge.common.config;

/**
 * Stand-in for one key of a Forge config file: its type letter (B, S or I), value and comment.
 */
public class Property {
    final char type;
    String value;
    String comment;
    boolean changed;

    Property(char type, String value) {
        this.type = type;
        this.value = value;
    }

    public void set(boolean value) {
        set(String.valueOf(value));
    }

    public void set(int value) {
        set(String.valueOf(value));
    }

    public void set(String value) {
        // Forge flags changed even when the value is equal.
        if (!this.value.equals(value)) {
            this.value = value;
            changed = true;
        }
    }
}
