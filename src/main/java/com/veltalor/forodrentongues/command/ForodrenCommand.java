/*
 * Implements the chattranslate chat command, whose subcommands change fields of ForodrenSettings,
 * persist them with save and reply to the sender in chat. status only reads the settings and the
 * size of the PhraseCache passed to the constructor, and clearcache empties that same cache. Tab
 * completion offers the subcommand names, the built-in language codes for to and speakas, and on
 * or off for debug.
 */
package com.veltalor.forodrentongues.command;

import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.translate.PhraseCache;

import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

public class ForodrenCommand extends CommandBase {
    private final PhraseCache cache;

    public ForodrenCommand(PhraseCache cache) {
        this.cache = cache;
    }

    public String func_71517_b() { return "chattranslate"; }

    public String func_71518_a(ICommandSender sender) {
        return "/chattranslate on|off|status|to <code>|speakas <code|off>|clearcache|debug <on|off>";
    }

    public int func_82362_a() { return 0; }

    /**
     * The action is lowercased with Locale.ROOT so "ON" or "Status" match under any default
     * locale; a missing or unknown action prints the usage line instead.
     */
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length == 0) {
            send(sender, func_71518_a(sender));
            return;
        }
        String action = args[0].toLowerCase(Locale.ROOT);
        if ("on".equals(action)) {
            ForodrenSettings.enabled = true;
            // Each change is saved at once; save returns early when settings were never loaded,
            // leaving the change only in memory.
            ForodrenSettings.save();
            send(sender, "Enabled.");
        } else if ("off".equals(action)) {
            ForodrenSettings.enabled = false;
            ForodrenSettings.save();
            send(sender, "Disabled.");
        } else if ("status".equals(action)) {
            send(sender, "Status: " + (ForodrenSettings.enabled ? "enabled" : "disabled"));
            send(sender, "Translate To: " + ForodrenSettings.getTranslateToTongue().getName() + " (" + ForodrenSettings.translateTo + ")");
            send(sender, "Speak As: " + (ForodrenSettings.speakAsEnabled ? "enabled" : "disabled"));
            if (ForodrenSettings.speakAsEnabled) send(sender, "Speak As Language: " + ForodrenSettings.getSpeakAsTongue().getName() + " (" + ForodrenSettings.speakAsLanguage + ")");
            // Shows the current cache entry count against the configured maximum.
            send(sender, "Cache: " + cache.size() + "/" + ForodrenSettings.cacheSize);
            send(sender, "Debug: " + (ForodrenSettings.debugLogging ? "enabled" : "disabled"));
            send(sender, "Endpoint: free Google web endpoint; no API key.");
        } else if ("to".equals(action)) {
            // A missing code and a code rejected by setTranslateTo get the same hint, and
            // translateTo is left unchanged in both cases.
            if (args.length >= 2 && ForodrenSettings.setTranslateTo(args[1])) {
                ForodrenSettings.save();
                send(sender, "Translate To set to " + ForodrenSettings.getTranslateToTongue().getName() + " (" + ForodrenSettings.translateTo + ").");
            } else {
                send(sender, "Use a language code such as en, cs, ja, it, tr, ko, pl, nl, sv, fi, ro, or hu.");
            }
        } else if ("speakas".equals(action)) {
            if (args.length < 2) {
                send(sender, "Speak As language or off required.");
            } else if ("off".equalsIgnoreCase(args[1])) {
                ForodrenSettings.speakAsEnabled = false;
                ForodrenSettings.save();
                send(sender, "Speak As disabled.");
            } else if (ForodrenSettings.setSpeakAsLanguage(args[1])) {
                // A valid code both sets the language and switches Speak As on, so "speakas ja"
                // needs no separate enable step.
                ForodrenSettings.speakAsEnabled = true;
                ForodrenSettings.save();
                send(sender, "Speak As enabled: " + ForodrenSettings.getSpeakAsTongue().getName() + " (" + ForodrenSettings.speakAsLanguage + ").");
            } else {
                send(sender, "Use a language code such as en, cs, ja, it, tr, ko, pl, nl, sv, fi, ro, or hu.");
            }
        } else if ("clearcache".equals(action)) {
            cache.clear();
            send(sender, "Cache cleared.");
        } else if ("debug".equals(action)) {
            // Any second word other than on or off, in any case, leaves debugLogging untouched.
            if (args.length >= 2 && ("on".equalsIgnoreCase(args[1]) || "off".equalsIgnoreCase(args[1]))) {
                ForodrenSettings.debugLogging = "on".equalsIgnoreCase(args[1]);
                ForodrenSettings.save();
                send(sender, "Debug " + (ForodrenSettings.debugLogging ? "enabled." : "disabled."));
            } else {
                send(sender, "Use /chattranslate debug on|off.");
            }
        } else {
            send(sender, func_71518_a(sender));
        }
    }

    /**
     * Returns null when nothing applies, for example for a third argument or a second argument
     * after on, off, status or clearcache.
     */
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) return func_71530_a(args, new String[]{"on", "off", "status", "to", "speakas", "clearcache", "debug"});
        if (args.length == 2 && "to".equalsIgnoreCase(args[0])) return func_71530_a(args, ForodrenSettings.builtInCodes());
        if (args.length == 2 && "speakas".equalsIgnoreCase(args[0])) {
            String[] codes = ForodrenSettings.builtInCodes();
            // "off" is put first, then the built-in codes.
            String[] all = new String[codes.length + 1];
            all[0] = "off";
            System.arraycopy(codes, 0, all, 1, codes.length);
            return func_71530_a(args, all);
        }
        if (args.length == 2 && "debug".equalsIgnoreCase(args[0])) return func_71530_a(args, new String[]{"on", "off"});
        return null;
    }

    private void send(ICommandSender sender, String message) {
        // Every reply carries the same mod-name prefix so it stands out from other chat lines.
        sender.func_145747_a(new ChatComponentText("Forodren Universal Translator Mod> " + message));
    }
}
