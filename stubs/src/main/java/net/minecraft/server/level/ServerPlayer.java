/*
 * Stand-in for Minecraft 1.20.1's ServerPlayer: a player in a server's player list.
 */
package net.minecraft.server.level;

public class ServerPlayer {
}
