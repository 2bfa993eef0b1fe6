/*
 * Stand-in for Minecraft 1.20.1's MinecraftServer: its recipes (read when it starts), registries
 * and player list, and the queue of tasks its thread runs. The game's part runs the queued tasks.
 */
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RecipeManager recipes = new RecipeManager();
    private final RegistryAccess registries = new RegistryAccess();
    private final PlayerList players = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** Queues a task for the server thread. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks, and those they queue, on the calling thread. */
    public void runAllTasks() {
        for (Runnable t; (t = tasks.poll()) != null; ) t.run();
    }

    /** getRecipeManager. */
    public RecipeManager m_129894_() { return recipes; }

    /** registryAccess. */
    public RegistryAccess m_206579_() { return registries; }

    /** getPlayerList. */
    public PlayerList m_6846_() { return players; }
}
