/*
 * Screen for typing a chat message, translating it and sending it, with buttons and two text
 * fields that change the stored translate-to and speak-as language settings. Each send, preview,
 * Done, Escape and Speak As toggle first writes the typed codes into ForodrenSettings through
 * saveFields; labels are read back from the settings. Translation runs through
 * OutgoingCommandTranslator, whose callbacks only enqueue Runnables into tasks. func_73876_c
 * drains that queue, so status changes and sends happen on the thread that calls it, including
 * after the screen closes, when ForodrenKeys keeps calling it.
 */
package com.veltalor.forodrentongues.menu;

import com.veltalor.forodrentongues.ForodrenLog;
import com.veltalor.forodrentongues.chat.ChatPrinter;
import com.veltalor.forodrentongues.chat.OutgoingChatCommand;
import com.veltalor.forodrentongues.chat.OutgoingChatRouter;
import com.veltalor.forodrentongues.chat.OutgoingCommandTranslator;
import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.translate.FreeWebTranslate;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

public class ForodrenMenu extends GuiScreen {
    /**
     * Button ids, matched in func_146284_a; each must be unique.
     */
    private static final int SEND = 1;
    private static final int PREVIEW = 2;
    private static final int TO = 3;
    private static final int SPEAK_TOGGLE = 4;
    private static final int SPEAK_CODE = 5;
    private static final int DONE = 6;

    private final FreeWebTranslate web;
    private final OutgoingChatRouter outgoingRouter = new OutgoingChatRouter();
    private final OutgoingCommandTranslator outgoingTranslator;
    /**
     * Translation callbacks may arrive off the client thread; their results wait here and run in
     * func_73876_c, which ForodrenKeys keeps calling once the menu has closed.
     */
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

    private GuiTextField message;
    private GuiTextField toCode;
    private GuiTextField speakCode;
    /**
     * Shown centred at the bottom of the screen when non-empty; set by outgoing, the translation
     * callbacks and saveFields.
     */
    private String status = "";

    public ForodrenMenu( FreeWebTranslate web ) {
        this.web = web;
        this.outgoingTranslator = new OutgoingCommandTranslator( web );
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents( true );
        // Clearing first stops the buttons from piling up when this runs again for the same
        // screen.
        this.field_146292_n.clear();

        // The row of three 100-wide buttons with 5-pixel gaps spans 310 pixels, so starting 155
        // left of centre centres it.
        int left = this.field_146294_l / 2 - 155;
        int y = 56;
        this.message = new GuiTextField( this.field_146289_q, left, y, 310, 20 );
        // Messages are capped at 240 characters; the code fields below at 16.
        this.message.func_146203_f( 240 );
        this.message.func_146195_b( true );

        // Rows sit at y 56, 86, 114 and 140, while the code fields use a fixed y of 184 under
        // their labels at 172.
        y += 30;
        this.field_146292_n.add( new GuiButton( SEND, left, y, 100, 20, "Translate & Send" ) );
        this.field_146292_n.add( new GuiButton( PREVIEW, left + 105, y, 100, 20, "Preview" ) );
        this.field_146292_n.add( new GuiButton( DONE, left + 210, y, 100, 20, "Done" ) );

        y += 28;
        this.field_146292_n.add( new GuiButton( TO, left, y, 150, 20, toText() ) );
        this.field_146292_n.add( new GuiButton( SPEAK_TOGGLE, left + 160, y, 150, 20, speakToggleText() ) );

        y += 26;
        this.field_146292_n.add( new GuiButton( SPEAK_CODE, left, y, 310, 20, speakText() ) );

        this.toCode = new GuiTextField( this.field_146289_q, left, 184, 145, 20 );
        this.toCode.func_146203_f( 16 );
        this.toCode.func_146180_a( ForodrenSettings.translateTo );

        this.speakCode = new GuiTextField( this.field_146289_q, left + 165, 184, 145, 20 );
        this.speakCode.func_146203_f( 16 );
        this.speakCode.func_146180_a( ForodrenSettings.speakAsLanguage );
    }

    @Override
    public void func_73876_c() {
        this.message.func_146178_a();
        this.toCode.func_146178_a();
        this.speakCode.func_146178_a();

        // Run results handed over from the translation callbacks on the client thread
        Runnable task;
        while ( (task = this.tasks.poll()) != null ) {
            task.run();
        }
    }

    @Override
    public void func_73863_a( int mouseX, int mouseY, float partialTicks ) {
        func_146276_q_();

        int left = this.field_146294_l / 2 - 155;
        func_73732_a( this.field_146289_q, "Forodren Universal Translator Mod", this.field_146294_l / 2, 8, 0xFFFFFF );
        func_73732_a( this.field_146289_q, "By Ashcombe", this.field_146294_l / 2, 22, 0xA0A0A0 );
        func_73731_b( this.field_146289_q, "Message", left, 46, 0xA0A0A0 );
        func_73731_b( this.field_146289_q, "Custom Translate Code", left, 172, 0xA0A0A0 );
        func_73731_b( this.field_146289_q, "Custom Speak Code", left + 165, 172, 0xA0A0A0 );

        if ( this.status.length() > 0 ) {
            func_73732_a( this.field_146289_q, this.status, this.field_146294_l / 2, this.field_146295_m - 16, 0xFFE080 );
        }

        this.message.func_146194_f();
        this.toCode.func_146194_f();
        this.speakCode.func_146194_f();
        super.func_73863_a( mouseX, mouseY, partialTicks );
    }

    @Override
    protected void func_146284_a( GuiButton button ) {
        if ( button.field_146127_k == SEND ) {
            outgoing( true );
        }
        else if ( button.field_146127_k == PREVIEW ) {
            outgoing( false );
        }
        else if ( button.field_146127_k == DONE ) {
            // Stores typed codes before closing.
            saveFields();
            this.field_146297_k.func_147108_a( null );
        }
        else if ( button.field_146127_k == TO ) {
            // Cycles from the stored setting, so text typed but not yet saved in the code field is
            // overwritten by the new code.
            ForodrenSettings.cycleTranslateTo();
            ForodrenSettings.save();
            this.toCode.func_146180_a( ForodrenSettings.translateTo );
            button.field_146126_j = toText();
        }
        else if ( button.field_146127_k == SPEAK_TOGGLE ) {
            // Stores any typed codes before the toggle is saved.
            saveFields();
            ForodrenSettings.speakAsEnabled = !ForodrenSettings.speakAsEnabled;
            ForodrenSettings.save();
            button.field_146126_j = speakToggleText();
        }
        else if ( button.field_146127_k == SPEAK_CODE ) {
            ForodrenSettings.cycleSpeakAsLanguage();
            // Choosing a language also switches Speak As on.
            ForodrenSettings.speakAsEnabled = true;
            ForodrenSettings.save();
            this.speakCode.func_146180_a( ForodrenSettings.speakAsLanguage );
            button.field_146126_j = speakText();
        }
    }

    @Override
    protected void func_73869_a( char typedChar, int keyCode ) {
        if ( keyCode == Keyboard.KEY_ESCAPE ) {
            saveFields();
            this.field_146297_k.func_147108_a( null );
            return;
        }

        // Enter sends only while the message field has focus; otherwise it falls through to the
        // fields like any other key.
        if ( keyCode == Keyboard.KEY_RETURN && this.message.func_146206_l() ) {
            outgoing( true );
            return;
        }

        this.message.func_146201_a( typedChar, keyCode );
        this.toCode.func_146201_a( typedChar, keyCode );
        this.speakCode.func_146201_a( typedChar, keyCode );
    }

    @Override
    protected void func_73864_a( int mouseX, int mouseY, int mouseButton ) {
        super.func_73864_a( mouseX, mouseY, mouseButton );
        this.message.func_146192_a( mouseX, mouseY, mouseButton );
        this.toCode.func_146192_a( mouseX, mouseY, mouseButton );
        this.speakCode.func_146192_a( mouseX, mouseY, mouseButton );
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents( false );
        // Typed codes are stored when this runs, as well as by Done and Escape.
        saveFields();
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    /**
     * Shared path for Send (send true) and Preview (send false). Preview never posts anything; it
     * only sets the status, showing the translation once it arrives.
     */
    private void outgoing( final boolean send ) {
        // Stores typed codes first so routing and translation use them.
        saveFields();
        final String text = this.message.func_146179_b().trim();
        if ( text.length() == 0 ) {
            this.status = "Type a message first.";
            return;
        }

        OutgoingChatCommand command = this.outgoingRouter.route( text );
        // Messages that will not be translated go out unchanged on Send; the status names why,
        // depending on whether Speak As is on.
        if ( !this.outgoingTranslator.shouldTranslate( command ) ) {
            // With Speak As on, Send shows "Sent original message." and Preview "Not translated.";
            // with it off both show "Speak As is off.", yet Send still posts the text unchanged.
            this.status = ForodrenSettings.speakAsEnabled ? ( send ? "Sent original message." : "Not translated." ) : "Speak As is off.";
            // The text is cleared only when a player exists to send it; otherwise it stays for
            // another try.
            if ( send && this.field_146297_k.field_71439_g != null ) {
                this.field_146297_k.field_71439_g.func_71165_d( text );
                this.message.func_146180_a( "" );
            }
            return;
        }

        this.status = "Translating...";
        // Returns before the translation finishes; status stays "Translating..." until a
        // callback's task runs in func_73876_c.
        this.outgoingTranslator.translate( command, new OutgoingCommandTranslator.Done() {
            public void done( final String translatedCommand ) {
                ForodrenMenu.this.tasks.add( new Runnable() {
                    public void run() {
                        // For Preview this status is the final result; on Send it is replaced
                        // below once the message has gone out.
                        ForodrenMenu.this.status = "Translated: " + translatedCommand;
                        if ( send && ForodrenMenu.this.field_146297_k.field_71439_g != null ) {
                            ForodrenMenu.this.field_146297_k.field_71439_g.func_71165_d( translatedCommand );
                            // The original text is handed to ChatPrinter.originalOutgoing after
                            // the translated command is sent.
                            ChatPrinter.originalOutgoing( text );
                            ForodrenMenu.this.message.func_146180_a( "" );
                            ForodrenMenu.this.status = "Sent translated message.";
                        }
                    }
                } );
            }

            public void failed( final Throwable throwable, final String originalCommand ) {
                ForodrenMenu.this.tasks.add( new Runnable() {
                    public void run() {
                        ForodrenLog.debug( "Menu Speak As failed.", throwable );
                        // The failure status is shown only with debug logging on; otherwise the
                        // status is cleared.
                        ForodrenMenu.this.status = ForodrenSettings.debugLogging ? "Translation failed." : "";
                        if ( send && ForodrenMenu.this.field_146297_k.field_71439_g != null ) {
                            // Sends originalCommand as passed to failed, not the trimmed text,
                            // then clears the message.
                            ForodrenMenu.this.field_146297_k.field_71439_g.func_71165_d( originalCommand );
                            ForodrenMenu.this.message.func_146180_a( "" );
                        }
                    }
                } );
            }
        } );
    }

    /**
     * Applies each non-blank code field to the settings; blank fields leave the stored code alone.
     * An unknown code only sets the status, the other field is still applied, and settings are
     * saved either way. The null checks cover calls made before func_73866_w_ has created the
     * fields.
     */
    private void saveFields() {
        if ( this.toCode != null && this.toCode.func_146179_b().trim().length() > 0 ) {
            if ( !ForodrenSettings.setTranslateTo( this.toCode.func_146179_b().trim() ) ) {
                this.status = "Unknown Translate To code: " + this.toCode.func_146179_b().trim();
            }
        }
        if ( this.speakCode != null && this.speakCode.func_146179_b().trim().length() > 0 ) {
            if ( !ForodrenSettings.setSpeakAsLanguage( this.speakCode.func_146179_b().trim() ) ) {
                this.status = "Unknown Speak As code: " + this.speakCode.func_146179_b().trim();
            }
        }
        ForodrenSettings.save();
    }

    private String toText() {
        return "Translate To: " + ForodrenSettings.getTranslateToTongue().getName();
    }

    private String speakToggleText() {
        return "Speak As: " + ( ForodrenSettings.speakAsEnabled ? "On" : "Off" );
    }

    private String speakText() {
        return "Speak As Language: " + ForodrenSettings.getSpeakAsTongue().getName();
    }
}
