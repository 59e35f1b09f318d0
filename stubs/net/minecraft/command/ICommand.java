package net.minecraft.command;

import java.util.List;

/**
 * Stand-in for a command: its name, usage, run and Tab completions.
 */
public interface ICommand {
    String func_71517_b();

    String func_71518_a(ICommandSender sender);

    void func_71515_b(ICommandSender sender, String[] args);

    List func_71516_a(ICommandSender sender, String[] args);
}
