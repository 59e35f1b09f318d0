package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the base class of commands: the completion helper.
 */
public abstract class CommandBase implements ICommand {
    /**
     * The options that start with the last argument, ignoring case.
     */
    public static List func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> found = new ArrayList<String>();
        for (String option : options) {
            if (option.toLowerCase(Locale.ROOT).startsWith(last)) {
                found.add(option);
            }
        }
        return found;
    }
}
