/*
 * Holds one chat line split into its leading prefix, the sender name and the message body, plus
 * whether it was recognized as player chat; null parts become empty strings, so the getters never
 * return null.
 */
package com.veltalor.forodrentongues.chat;

public class ChatLine {
    private final String prefix;
    private final String sender;
    private final String message;
    private final boolean playerChat;

    public ChatLine(String prefix, String sender, String message, boolean playerChat) {
        this.prefix = prefix == null ? "" : prefix;
        this.sender = sender == null ? "" : sender;
        this.message = message == null ? "" : message;
        this.playerChat = playerChat;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPlayerChat() {
        return playerChat;
    }
}
