/*
 * Stand-in for Minecraft 1.20.1's PlayerList: the players on the server, and how many times the
 * recipes were resent to them.
 */
package net.minecraft.server.players;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    private int resends;

    /** getPlayers: the live list. */
    public List<ServerPlayer> m_11314_() { return players; }

    /** reloadResources: resends the recipes to the players. */
    public void m_11315_() { resends++; }

    public int recipeResends() { return resends; }
}
