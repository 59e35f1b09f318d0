/*
 * Decides whether an outgoing chat command should be translated into the Speak As language and, if
 * so, sends its message body through FreeWebTranslate asynchronously. shouldTranslate gates on the
 * global settings and on the trimmed body, and translate reports back through Done with either the
 * rebuilt command or the error plus the original text. translate repeats none of the
 * shouldTranslate checks.
 */
package com.veltalor.forodrentongues.chat;

import com.veltalor.forodrentongues.config.ForodrenSettings;
import com.veltalor.forodrentongues.translate.FreeWebTranslate;
import com.veltalor.forodrentongues.translate.WebText;

import java.util.regex.Pattern;

public class OutgoingCommandTranslator {
    public interface Done {
        void done(String translatedCommand);
        void failed(Throwable error, String original);
    }

    private static final Pattern URL = Pattern.compile("(?i)^(https?://\\S+|www\\.\\S+)$");
    /**
     * Matches exactly three numbers, each optionally led by x, y or z and an optional colon or
     * equals sign, separated by commas or whitespace, such as "x:10 y=64 z=-5.5" or "10, 64,
     * -200"; such bodies are never translated.
     */
    private static final Pattern COORDS = Pattern.compile("(?i)^(?:x[:=]?\\s*)?-?\\d+(?:\\.\\d+)?[,\\s]+(?:y[:=]?\\s*)?-?\\d+(?:\\.\\d+)?[,\\s]+(?:z[:=]?\\s*)?-?\\d+(?:\\.\\d+)?$");
    private final FreeWebTranslate web;

    public OutgoingCommandTranslator(FreeWebTranslate web) { this.web = web; }

    public boolean shouldTranslate(OutgoingChatCommand command) {
        if (!ForodrenSettings.enabled || !ForodrenSettings.speakAsEnabled || command == null || !command.canTranslate()) return false;
        String body = command.getMessageBody().trim();
        // Length is measured after trimming, so with minCharacters 3 a body of "  ok " is skipped.
        if (body.length() < ForodrenSettings.minCharacters) return false;
        if (ForodrenSettings.skipUrls && urlOnly(body)) return false;
        return !COORDS.matcher(body).matches();
    }

    public void translate(OutgoingChatCommand command, final Done done) {
        // The full original command and the body are both handed over; on success only the body is
        // replaced through withMessage.
        web.translateAsync(command.getOriginal(), command.getMessageBody(),
                ForodrenSettings.getSpeakAsTongue(), new FreeWebTranslate.Done() {
                    public void success(WebText text) { done.done(command.withMessage(text.getTranslatedText())); }
                    public void failure(Throwable error) { done.failed(error, command.getOriginal()); }
                });
    }

    private boolean urlOnly(String text) {
        String[] parts = text.trim().split("\\s+");
        for (int i = 0; i < parts.length; i++) if (!URL.matcher(parts[i]).matches()) return false;
        return parts.length > 0;
    }
}
