package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Stand-in for Forge's screen events: after a screen's initGui, and after it handled a button click.
 */
public class GuiScreenEvent extends Event {
    public final GuiScreen gui;

    public GuiScreenEvent(GuiScreen gui) {
        this.gui = gui;
    }

    public static class InitGuiEvent extends GuiScreenEvent {
        public List<GuiButton> buttonList;

        public InitGuiEvent(GuiScreen gui, List<GuiButton> buttonList) {
            super(gui);
            this.buttonList = buttonList;
        }

        /**
         * Only Post exists here; Forge also has a cancelable Pre, posted before initGui.
         */
        public static class Post extends InitGuiEvent {
            public Post(GuiScreen gui, List<GuiButton> buttonList) {
                super(gui, buttonList);
            }
        }
    }

    public static class ActionPerformedEvent extends GuiScreenEvent {
        public GuiButton button;

        public ActionPerformedEvent(GuiScreen gui, GuiButton button) {
            super(gui);
            this.button = button;
        }

        public static class Post extends ActionPerformedEvent {
            public Post(GuiScreen gui, GuiButton button) {
                super(gui, button);
            }
        }
    }
}
