package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

/**
 * Stand-in for Forge's client command handler: commands that run on the client and never reach the
 * server. The stand-in chat screen asks it to run or complete a line.
 */
public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, ICommand> commands = new TreeMap<String, ICommand>();

    public void func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }

    /**
     * Runs a "/" line that names a registered command; false when it names none.
     */
    public boolean run(ICommandSender sender, String line) {
        String[] words = words(line);
        ICommand command = words == null ? null : commands.get(words[0]);
        if (command == null) {
            return false;
        }
        // Runs with no permission check and no catch for command errors, unlike Forge's handler.
        command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /**
     * Tab: the command's own completions of its arguments, or the command names that start with the
     * typed one.
     */
    public List<String> complete(ICommandSender sender, String line) {
        String[] words = words(line);
        List<String> found = new ArrayList<String>();
        if (words == null) {
            return found;
        }
        if (words.length == 1) {
            for (String name : commands.keySet()) {
                if (name.startsWith(words[0])) {
                    found.add("/" + name);
                }
            }
            return found;
        }
        ICommand command = commands.get(words[0]);
        List<?> options = command == null ? null : command.func_71516_a(sender, Arrays.copyOfRange(words, 1, words.length));
        if (options != null) {
            for (Object option : options) {
                found.add(String.valueOf(option));
            }
        }
        return found;
    }

    private static String[] words(String line) {
        return line.startsWith("/") ? line.substring(1).split(" ", -1) : null;
    }
}
