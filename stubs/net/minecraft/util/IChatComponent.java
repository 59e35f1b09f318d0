package net.minecraft.util;

/**
 * Stand-in for a chat line: its text and its style.
 */
public interface IChatComponent {
    String func_150260_c();

    ChatStyle func_150256_b();

    IChatComponent func_150255_a(ChatStyle style);
}
