package net.minecraft.client.gui;

/**
 * Stand-in for the in-game GUI: only its chat.
 */
public class GuiIngame {
    private final GuiNewChat chat = new GuiNewChat();

    public GuiNewChat func_146158_b() {
        return chat;
    }
}
