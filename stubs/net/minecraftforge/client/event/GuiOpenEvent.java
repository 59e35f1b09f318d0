package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.client.gui.GuiScreen;

/**
 * Stand-in: posted before a screen opens; the host opens gui, which a handler may replace.
 */
public class GuiOpenEvent extends Event {
    public GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui) {
        this.gui = gui;
    }
}
