/*
 * Classifies a trimmed chat input by its leading command word and splits it into a verbatim prefix
 * and a message body. Plain text becomes normal chat, while private, reply and fellowship commands
 * keep their command and any target as the prefix. Other commands, "./" lines, blank input and
 * commands missing a target or body get an empty body.
 */
package com.veltalor.forodrentongues.chat;

import java.util.Locale;

public class OutgoingChatRouter {
    public OutgoingChatCommand route(String input) {
        String text = input == null ? "" : input.trim();
        if (text.length() == 0) {
            return new OutgoingChatCommand(OutgoingChatKind.IGNORED_COMMAND, "", "", "");
        }
        // Checked before the plain-chat case, because "./" text does not start with a slash and
        // would otherwise count as normal chat.
        if (text.startsWith("./")) {
            return new OutgoingChatCommand(OutgoingChatKind.UNKNOWN_COMMAND, text, "", "");
        }
        if (!text.startsWith("/")) {
            return new OutgoingChatCommand(OutgoingChatKind.NORMAL_CHAT, text, "", text);
        }

        // The command word ends at the first whitespace: "/msg Bob hi" gives command "/msg" and
        // rest "Bob hi", and a bare "/r" gives an empty rest.
        int commandEnd = firstWhitespace(text, 0);
        String command = commandEnd < 0 ? text : text.substring(0, commandEnd);
        String rest = commandEnd < 0 ? "" : text.substring(commandEnd).trim();
        // Matching is case-insensitive, but the prefix keeps the player's own spelling of the
        // command.
        String lower = command.toLowerCase(Locale.ROOT);

        if (isPrivateMessage(lower)) {
            return privateMessage(text, command, rest);
        }
        if ("/r".equals(lower)) {
            return rest.length() == 0 ? ignored(text) :
                    new OutgoingChatCommand(OutgoingChatKind.PRIVATE_REPLY, text, command + " ", rest);
        }
        if ("/fmsg".equals(lower) || "/fchat".equals(lower)) {
            return fellowshipMessage(text, command, rest);
        }
        return new OutgoingChatCommand(OutgoingChatKind.UNKNOWN_COMMAND, text, "", "");
    }

    private OutgoingChatCommand privateMessage(String original, String command, String rest) {
        // Rest has no leading whitespace, so this marks the end of the target name; "Bob" with no
        // message has no whitespace and is ignored.
        int targetEnd = firstWhitespace(rest, 0);
        if (targetEnd < 0) {
            return ignored(original);
        }
        String target = rest.substring(0, targetEnd);
        String message = rest.substring(targetEnd).trim();
        if (message.length() == 0) {
            return ignored(original);
        }
        return new OutgoingChatCommand(OutgoingChatKind.PRIVATE_MESSAGE, original,
                command + " " + target + " ", message);
    }

    private OutgoingChatCommand fellowshipMessage(String original, String command, String rest) {
        if (rest.length() == 0 || isFellowshipControl(rest)) {
            return ignored(original);
        }
        // A quoted name may contain spaces: for "\"My Band\" hi" the closing quote is at index 8,
        // so the name is "\"My Band\"" and the message is "hi".
        if (rest.charAt(0) == '"') {
            int close = closingQuote(rest);
            // No closing quote gives -1, and a quote that ends the rest leaves no message; both
            // cases are ignored.
            if (close <= 0 || close + 1 >= rest.length()) {
                return ignored(original);
            }
            String name = rest.substring(0, close + 1);
            String message = rest.substring(close + 1).trim();
            if (message.length() == 0) {
                return ignored(original);
            }
            return new OutgoingChatCommand(OutgoingChatKind.FELLOWSHIP_MESSAGE, original,
                    command + " " + name + " ", message);
        }
        return new OutgoingChatCommand(OutgoingChatKind.FELLOWSHIP_MESSAGE, original,
                command + " ", rest);
    }

    private boolean isPrivateMessage(String lowerCommand) {
        return "/msg".equals(lowerCommand) || "/tell".equals(lowerCommand) ||
                "/w".equals(lowerCommand) || "/whisper".equals(lowerCommand);
    }

    private boolean isFellowshipControl(String rest) {
        String lower = rest.toLowerCase(Locale.ROOT);
        return "unbind".equals(lower) || lower.startsWith("unbind ") ||
                "bind".equals(lower) || lower.startsWith("bind ");
    }

    /**
     * The search starts at 1 to skip the opening quote, and since there is no escaping, the next
     * quote always closes the name.
     */
    private int closingQuote(String text) {
        for (int i = 1; i < text.length(); i++) {
            if (text.charAt(i) == '"') {
                return i;
            }
        }
        return -1;
    }

    private int firstWhitespace(String text, int start) {
        for (int i = start; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    private OutgoingChatCommand ignored(String original) {
        return new OutgoingChatCommand(OutgoingChatKind.IGNORED_COMMAND, original, "", "");
    }
}
