/*
 * Describes one line the player is about to send: its kind, the original text, the part kept
 * verbatim such as a command and target, and the body that may be translated; null strings become
 * empty.
 */
package com.veltalor.forodrentongues.chat;

public class OutgoingChatCommand {
    private final OutgoingChatKind kind;
    private final String original;
    private final String prefix;
    private final String messageBody;

    public OutgoingChatCommand(OutgoingChatKind kind, String original, String prefix, String messageBody) {
        this.kind = kind;
        this.original = original == null ? "" : original;
        this.prefix = prefix == null ? "" : prefix;
        this.messageBody = messageBody == null ? "" : messageBody;
    }

    public OutgoingChatKind getKind() {
        return kind;
    }

    public String getOriginal() {
        return original;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getMessageBody() {
        return messageBody;
    }

    /**
     * Only the four chat kinds carry a translatable body; ignored and unknown commands report
     * false.
     */
    public boolean canTranslate() {
        return kind == OutgoingChatKind.NORMAL_CHAT ||
                kind == OutgoingChatKind.PRIVATE_MESSAGE ||
                kind == OutgoingChatKind.PRIVATE_REPLY ||
                kind == OutgoingChatKind.FELLOWSHIP_MESSAGE;
    }

    /**
     * Rebuilds the line to send: prefix "/msg Bob " with "hola" gives "/msg Bob hola", and a null
     * translation leaves just the prefix.
     */
    public String withMessage(String translatedMessage) {
        return prefix + (translatedMessage == null ? "" : translatedMessage);
    }
}
