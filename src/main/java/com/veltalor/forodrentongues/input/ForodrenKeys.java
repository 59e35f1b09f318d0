/*
 * Registers a key binding and, at the end of each client tick, opens a new ForodrenMenu when that
 * key has been pressed and a world is loaded. The last menu opened is kept. Once it is no longer
 * the current screen, its func_73876_c is still called every tick, so translation results it has
 * queued still run.
 */
package com.veltalor.forodrentongues.input;

import com.veltalor.forodrentongues.menu.ForodrenMenu;
import com.veltalor.forodrentongues.translate.FreeWebTranslate;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public class ForodrenKeys {
    private static KeyBinding menuKey;

    private final FreeWebTranslate web;
    /**
     * Replaced on each key press, so only the newest menu's pending results keep running after it
     * closes.
     */
    private ForodrenMenu menu;

    public ForodrenKeys( FreeWebTranslate web ) {
        this.web = web;
    }

    public void register() {
        menuKey = new KeyBinding( "key.forodrentongues.menu", Keyboard.KEY_I, "key.categories.multiplayer" );
        ClientRegistry.registerKeyBinding( menuKey );
    }

    @SubscribeEvent
    public void tick( TickEvent.ClientTickEvent event ) {
        // A menu closed before its translation came back is no longer updated by the game, so its
        // result, such as a message still to be sent, is run from here.
        if ( event.phase == TickEvent.Phase.END && this.menu != null && Minecraft.func_71410_x().field_71462_r != this.menu ) {
            this.menu.func_73876_c();
        }
        if ( event.phase != TickEvent.Phase.END || menuKey == null || !menuKey.func_151468_f() ) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        // Without a loaded world no menu opens.
        if ( minecraft == null || minecraft.field_71441_e == null ) {
            return;
        }

        this.menu = new ForodrenMenu( web );
        minecraft.func_147108_a( this.menu );
    }
}
