package net.minecraft.util;

/**
 * Stand-in for the chat colours the mod uses.
 */
public enum EnumChatFormatting {
    GRAY
}
