package net.minecraft.client.multiplayer;

/**
 * Stand-in for the world the player is in; the mod only checks that there is one.
 */
public class WorldClient {
}
