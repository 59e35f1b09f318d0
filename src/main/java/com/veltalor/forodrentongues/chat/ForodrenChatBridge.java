package com.veltalor.forodrentongues.chat;

import com.veltalor.forodrentongues.ForodrenLog;
import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.translate.FreeWebTranslate;
import com.veltalor.forodrentongues.translate.PhraseCache;
import com.veltalor.forodrentongues.translate.WebText;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.GuiOpenEvent;

public class ForodrenChatBridge {
    private static final Pattern ANGLE_NAME = Pattern.compile(
            "^((?:\\[[^\\]]+\\]\\s*)*<([^>]{1,64})>\\s*)(.+)$");
    private static final Pattern COLON_NAME = Pattern.compile(
            "^((?:\\[[^\\]]+\\]\\s*)*([A-Za-z0-9_]{2,16}):\\s+)(.+)$");
    private static final Pattern PRIVATE_FROM_TO = Pattern.compile(
            "^((?:\\[[^\\]]+\\]\\s*)?(?:From|To)\\s+([A-Za-z0-9_]{2,16})[:>]\\s*)(.+)$",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern PRIVATE_WHISPER = Pattern.compile(
            "^((?:\\[[^\\]]+\\]\\s*)?([A-Za-z0-9_]{2,16})\\s+(?:whispers|whispered|tells you|told you)[:>]\\s*)(.+)$",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern PRIVATE_ARROW = Pattern.compile(
            "^((?:\\[[^\\]]+\\]\\s*)?\\[?([A-Za-z0-9_]{2,16})\\s*->\\s*(?:me|you|[A-Za-z0-9_]{2,16})\\]?[: ]\\s*)(.+)$",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern FELLOWSHIP_LINE = Pattern.compile(
            "^((?:\\[[^\\]]+\\]\\s*)*(?:Fellowship|FChat|FMsg|Fellowship Chat)[^:>]*[:>]\\s*(?:<([^>]{1,64})>\\s*)?)(.+)$",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern TRANSLATED_TAG = Pattern.compile("^\\[[A-Za-z]{2,3}(?:-[A-Za-z]{2})?\\]\\s+.*$");
    private static final Pattern URL = Pattern.compile("(?i)^(https?://\\S+|www\\.\\S+)$");
    private static final Pattern COORDS = Pattern.compile(
            "(?i)^(?:x[:=]?\\s*)?-?\\d+(?:\\.\\d+)?[,\\s]+(?:y[:=]?\\s*)?-?\\d+(?:\\.\\d+)?[,\\s]+(?:z[:=]?\\s*)?-?\\d+(?:\\.\\d+)?$");

    private final FreeWebTranslate web;
    private final PhraseCache cache;
    private final OutgoingChatRouter outgoingRouter = new OutgoingChatRouter();
    private final OutgoingCommandTranslator outgoingTranslator;
    private final ConcurrentLinkedQueue<Runnable> clientTasks = new ConcurrentLinkedQueue<Runnable>();

    private boolean suppressNextOutgoing;

    public ForodrenChatBridge(FreeWebTranslate web, PhraseCache cache) {
        this.web = web;
        this.cache = cache;
        this.outgoingTranslator = new OutgoingCommandTranslator(web);
    }

    @SubscribeEvent
    public void incoming(ClientChatReceivedEvent event) {
        if (ChatPrinter.isPrinting() || event.message == null) {
            return;
        }
        final IChatComponent original = event.message;
        final String raw = original.func_150260_c();
        if (raw == null) {
            return;
        }
        final ChatLine line = split(raw);
        if (!shouldTranslateIncoming(raw, line)) {
            return;
        }

        final String key = ForodrenSettings.translateTo + "\u0000" + raw;
        final WebText cached = cache.get(key);
        if (cached != null) {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    ChatPrinter.translated(original, line, cached);
                }
            });
            return;
        }

        web.translateAsync(raw, line.getMessage(), ForodrenSettings.getTranslateToTongue(),
                new FreeWebTranslate.Done() {
                    @Override
                    public void success(final WebText text) {
                        enqueue(new Runnable() {
                            @Override
                            public void run() {
                                if (!text.sourceMatchesTarget()) {
                                    cache.put(key, text);
                                    ChatPrinter.translated(original, line, text);
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(Throwable throwable) {
                        ForodrenLog.debug("Incoming translation failed: " + raw, throwable);
                    }
                });
    }

    @SubscribeEvent
    public void guiOpen(GuiOpenEvent event) {
        if (event.gui instanceof GuiChat && !(event.gui instanceof SpeakAsChat)) {
            event.gui = new SpeakAsChat(readDefaultText(event.gui));
        }
    }

    @SubscribeEvent
    public void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Runnable task;
        while ((task = clientTasks.poll()) != null) {
            try {
                task.run();
            } catch (Throwable throwable) {
                ForodrenLog.debug("Client chat task failed.", throwable);
            }
        }
    }

    private class SpeakAsChat extends GuiChat {
        public SpeakAsChat(String defaultText) {
            super(defaultText);
        }

        @Override
        public void func_146403_a(String message) {
            if (suppressNextOutgoing) {
                super.func_146403_a(message);
                return;
            }

            final OutgoingChatCommand command = outgoingRouter.route(message);
            if (!outgoingTranslator.shouldTranslate(command)) {
                super.func_146403_a(message);
                return;
            }

            Minecraft minecraft = Minecraft.func_71410_x();
            if (minecraft != null && minecraft.field_71456_v != null && minecraft.field_71456_v.func_146158_b() != null) {
                minecraft.field_71456_v.func_146158_b().func_146239_a(message);
            }

            outgoingTranslator.translate(command, new OutgoingCommandTranslator.Done() {
                @Override
                public void done(final String translatedCommand) {
                    enqueue(new Runnable() {
                        @Override
                        public void run() {
                            sendPlayerChat(translatedCommand);
                        }
                    });
                }

                @Override
                public void failed(final Throwable throwable, final String originalCommand) {
                    enqueue(new Runnable() {
                        @Override
                        public void run() {
                            ForodrenLog.debug("Speak As failed; sending original.", throwable);
                            sendPlayerChat(originalCommand);
                        }
                    });
                }
            });
        }
    }

    private boolean shouldTranslateIncoming(String raw, ChatLine line) {
        String text = line.getMessage().trim();
        if (!ForodrenSettings.enabled || raw.trim().length() == 0 ||
                text.length() < ForodrenSettings.minCharacters) {
            return false;
        }
        if (isTranslatedLine(raw) || isTranslatedLine(text)) {
            return false;
        }
        if (ForodrenSettings.skipCommands && (isCommand(raw.trim()) || isCommand(text))) {
            return false;
        }
        if (!line.isPlayerChat()) {
            return false;
        }
        if (ForodrenSettings.skipUrls && urlOnly(text)) {
            return false;
        }
        if (COORDS.matcher(text).matches()) {
            return false;
        }
        if (ForodrenSettings.skipEnglish && "en".equalsIgnoreCase(ForodrenSettings.translateTo) &&
                likelyEnglish(text)) {
            return false;
        }
        return !systemSpam(raw);
    }

    private ChatLine split(String raw) {
        Matcher angle = ANGLE_NAME.matcher(raw);
        if (angle.matches()) {
            return new ChatLine(angle.group(1), angle.group(2), angle.group(3), true);
        }
        Matcher colon = COLON_NAME.matcher(raw);
        if (colon.matches()) {
            return new ChatLine(colon.group(1), colon.group(2), colon.group(3), true);
        }
        Matcher fromTo = PRIVATE_FROM_TO.matcher(raw);
        if (fromTo.matches()) {
            return new ChatLine(fromTo.group(1), fromTo.group(2), fromTo.group(3), true);
        }
        Matcher whisper = PRIVATE_WHISPER.matcher(raw);
        if (whisper.matches()) {
            return new ChatLine(whisper.group(1), whisper.group(2), whisper.group(3), true);
        }
        Matcher arrow = PRIVATE_ARROW.matcher(raw);
        if (arrow.matches()) {
            return new ChatLine(arrow.group(1), arrow.group(2), arrow.group(3), true);
        }
        Matcher fellowship = FELLOWSHIP_LINE.matcher(raw);
        if (fellowship.matches()) {
            return new ChatLine(fellowship.group(1), fellowship.group(2), fellowship.group(3), true);
        }
        return new ChatLine("", "", raw, false);
    }

    private void sendPlayerChat(String message) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft == null || minecraft.field_71439_g == null || message == null || message.trim().length() == 0) {
            return;
        }
        suppressNextOutgoing = true;
        try {
            minecraft.field_71439_g.func_71165_d(message);
        } finally {
            suppressNextOutgoing = false;
        }
    }

    private String readDefaultText(GuiScreen gui) {
        String[] names = new String[] {"defaultInputFieldText", "field_146409_v"};
        for (int i = 0; i < names.length; i++) {
            try {
                Field field = GuiChat.class.getDeclaredField(names[i]);
                field.setAccessible(true);
                Object value = field.get(gui);
                return value instanceof String ? (String) value : "";
            } catch (Throwable ignored) {
                // Try the next mapping name.
            }
        }
        return "";
    }

    private void enqueue(Runnable task) {
        clientTasks.add(task);
    }

    private boolean isTranslatedLine(String text) {
        // The tag must also be this mod's own prefix, so a rank tag such as [VIP] does not count.
        String trimmed = text.trim();
        return TRANSLATED_TAG.matcher(trimmed).matches() &&
                trimmed.startsWith(ForodrenSettings.renderPrefix(null) + " ");
    }

    private boolean isCommand(String text) {
        return text.startsWith("/") || text.startsWith("./");
    }

    private boolean urlOnly(String text) {
        String[] tokens = text.trim().split("\\s+");
        for (int i = 0; i < tokens.length; i++) {
            if (!URL.matcher(tokens[i]).matches()) {
                return false;
            }
        }
        return tokens.length > 0;
    }

    private boolean likelyEnglish(String text) {
        if (!mostlyAsciiLetters(text)) {
            return false;
        }
        String lower = " " + text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ") + " ";
        String[] words = new String[] {" the ", " and ", " you ", " are ", " hello ", " hi ", " thanks ", " everyone ",
                " what ", " where ", " why ", " how "};
        int hits = 0;
        for (int i = 0; i < words.length; i++) {
            if (lower.indexOf(words[i]) >= 0) {
                hits++;
            }
        }
        return hits > 0;
    }

    private boolean mostlyAsciiLetters(String text) {
        int letters = 0;
        int ascii = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetter(c)) {
                letters++;
                if (c <= 127) {
                    ascii++;
                }
            }
        }
        return letters > 0 && (ascii * 100 / letters) >= 90;
    }

    private boolean systemSpam(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.indexOf(" joined the game") >= 0 ||
                lower.indexOf(" left the game") >= 0 ||
                lower.indexOf(" lost connection") >= 0 ||
                lower.startsWith("saved screenshot") ||
                lower.startsWith("achievement get") ||
                lower.startsWith("game mode");
    }
}
