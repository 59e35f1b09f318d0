/*
 * Writes the mod's own lines into the client chat window. Translations are shown in gray, on the
 * original message's style when it has one, with a hover tooltip giving the sender, the original
 * text and the language pair. Plain gray lines are used for info and outgoing-original notices.
 * While a line is being added a flag is raised, which the chat bridge reads so that it ignores
 * incoming chat during that time.
 */
package com.veltalor.forodrentongues.chat;

import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.translate.WebText;

import net.minecraft.client.Minecraft;
import net.minecraft.event.HoverEvent;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatStyle;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

public final class ChatPrinter {
    /**
     * True only during print's call into the chat window; the finally block clears it even if that
     * call throws.
     */
    private static boolean printing;

    private ChatPrinter() {
    }

    public static boolean isPrinting() {
        return printing;
    }

    public static void translated(IChatComponent original, ChatLine line, WebText text) {
        // The rendered target-language tag comes first, then a space, then the line's own prefix
        // such as the sender part, then the translated body.
        String visible = ForodrenSettings.renderPrefix(text.getTarget()) + " " +
                line.getPrefix() + text.getTranslatedText();
        ChatComponentText component = new ChatComponentText(visible);
        ChatStyle style = original.func_150256_b() == null ? new ChatStyle() : original.func_150256_b().func_150232_l();
        style.func_150238_a(EnumChatFormatting.GRAY);
        style.func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover(line, text)));
        component.func_150255_a(style);
        print(component);
    }

    public static void info(String message) {
        ChatComponentText component = new ChatComponentText("Forodren Universal Translator Mod> " + message);
        component.func_150255_a(new ChatStyle().func_150238_a(EnumChatFormatting.GRAY));
        print(component);
    }

    public static void originalOutgoing(String message) {
        ChatComponentText component = new ChatComponentText("Original> " + message);
        component.func_150255_a(new ChatStyle().func_150238_a(EnumChatFormatting.GRAY));
        print(component);
    }

    private static IChatComponent hover(ChatLine line, WebText text) {
        // A missing sender or language falls back to "Unknown", so the tooltip always shows all
        // three lines.
        String sender = line.getSender().length() == 0 ? "Unknown" : line.getSender();
        String source = text.getSource() == null ? "Unknown" : text.getSource().getName() + " (" + text.getSource().getCode() + ")";
        String target = text.getTarget() == null ? "Unknown" : text.getTarget().getName() + " (" + text.getTarget().getCode() + ")";
        return new ChatComponentText(
                "Sender: " + sender + "\n" +
                "Original: " + text.getOriginalLine() + "\n" +
                "Translation: " + source + " -> " + target);
    }

    private static void print(IChatComponent component) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Does nothing when the client, its in-game GUI or its chat window is not available, so
        // nothing is queued for later.
        if (minecraft == null || minecraft.field_71456_v == null || minecraft.field_71456_v.func_146158_b() == null) {
            return;
        }
        printing = true;
        try {
            minecraft.field_71456_v.func_146158_b().func_146227_a(component);
        } finally {
            printing = false;
        }
    }
}
