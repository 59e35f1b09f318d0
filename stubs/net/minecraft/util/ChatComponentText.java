package net.minecraft.util;

/**
 * Stand-in for a plain-text chat line; it has no style until one is set.
 */
public class ChatComponentText implements IChatComponent {
    private final String text;
    private ChatStyle style;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String func_150260_c() {
        return text;
    }

    /**
     * Null until a style is set; the game gives a new empty style instead.
     */
    public ChatStyle func_150256_b() {
        return style;
    }

    public IChatComponent func_150255_a(ChatStyle style) {
        this.style = style;
        return this;
    }
}
