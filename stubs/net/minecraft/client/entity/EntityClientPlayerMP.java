package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.IChatComponent;

/**
 * Stand-in for the player: lines it sends to the server are kept and shown as "[server] text".
 */
public class EntityClientPlayerMP implements ICommandSender {
    public final List<String> sent = new ArrayList<String>();

    /**
     * Unlike the game, nothing goes to a server.
     */
    public void func_71165_d(String line) {
        sent.add(line);
        System.out.println("[server] " + line);
    }

    public void func_145747_a(IChatComponent message) {
        Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(message);
    }
}
