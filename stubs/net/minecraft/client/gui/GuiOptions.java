package net.minecraft.client.gui;

/**
 * Stand-in for the Options screen; its own buttons are left out.
 */
public class GuiOptions extends GuiScreen {
}
