/*
 * Categories assigned by the outgoing router; only the first four have a translatable body.
 */
package com.veltalor.forodrentongues.chat;

public enum OutgoingChatKind {
    NORMAL_CHAT,
    PRIVATE_MESSAGE,
    PRIVATE_REPLY,
    FELLOWSHIP_MESSAGE,
    IGNORED_COMMAND,
    UNKNOWN_COMMAND
}
