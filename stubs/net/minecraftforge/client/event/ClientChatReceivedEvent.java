package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.util.IChatComponent;

/**
 * Stand-in: posted when a chat line arrives from the server; the host then shows message, unless a
 * handler set it to null.
 */
public class ClientChatReceivedEvent extends Event {
    /**
     * Only null hides the line here; in Forge, canceling the event also hides it.
     */
    public IChatComponent message;

    public ClientChatReceivedEvent(IChatComponent message) {
        this.message = message;
    }
}
