package net.minecraft.command;

import net.minecraft.util.IChatComponent;

/**
 * Stand-in for whoever runs a command; it is shown the command's answers.
 */
public interface ICommandSender {
    void func_145747_a(IChatComponent message);
}
