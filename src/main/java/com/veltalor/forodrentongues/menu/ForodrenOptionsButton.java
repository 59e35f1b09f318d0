/*
 * Adds a button to the game's options screen that cycles the translate-to language through the
 * built-in list, saves the setting and relabels itself with the new language name.
 */
package com.veltalor.forodrentongues.menu;

import com.veltalor.forodrentongues.config.ForodrenSettings;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptions;
import net.minecraftforge.client.event.GuiScreenEvent;

public class ForodrenOptionsButton {
    private static final int ID = 741710;

    @SubscribeEvent
    public void init( GuiScreenEvent.InitGuiEvent.Post event ) {
        if ( event.gui instanceof GuiOptions ) {
            // An x of width minus 158 puts the 150-wide button 8 pixels from the right edge, level
            // with y 8.
            event.buttonList.add( new GuiButton( ID, event.gui.field_146294_l - 158, 8, 150, 20, text() ) );
        }
    }

    @SubscribeEvent
    public void click( GuiScreenEvent.ActionPerformedEvent.Post event ) {
        if ( event.gui instanceof GuiOptions && event.button.field_146127_k == ID ) {
            ForodrenSettings.cycleTranslateTo();
            ForodrenSettings.save();
            event.button.field_146126_j = text();
        }
    }

    private String text() {
        return "Forodren: " + ForodrenSettings.getTranslateToTongue().getName();
    }
}
