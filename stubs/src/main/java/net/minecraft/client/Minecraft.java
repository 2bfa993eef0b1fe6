/*
 * Stand-in for Minecraft 1.20.1's Minecraft (the client): the one instance, its window, player,
 * open screen, texture and sound managers, the integrated server, and the queue of tasks the
 * client thread runs. The game's part makes the instance, loads a world and runs the queued tasks.
 */
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static volatile Minecraft instance;

    /** player. */
    public volatile LocalPlayer f_91074_;
    /** screen. */
    public volatile Screen f_91080_;
    public final Font font = new Font();

    private final Window window;
    private final TextureManager textures = new TextureManager();
    private final SoundManager sounds = new SoundManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile MinecraftServer server;

    /** Makes the instance, with a window of the given size in pixels and GUI scale. */
    public Minecraft(int width, int height, double guiScale) {
        this.window = new Window(width, height, guiScale);
        instance = this;
    }

    /** getInstance: null until the game's part makes one. */
    public static Minecraft m_91087_() { return instance; }

    /** Loads a singleplayer world: starts the integrated server and makes the local player, who joins its player list. */
    public MinecraftServer loadWorld() {
        MinecraftServer s = new MinecraftServer();
        s.m_6846_().m_11314_().add(new ServerPlayer());
        server = s;
        f_91074_ = new LocalPlayer();
        return s;
    }

    /** setScreen: the old screen is removed, the new one is sized to the window. */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        if (old != null) old.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /** Queues a task for the client thread. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks, and those they queue, on the calling thread. */
    public void runAllTasks() {
        for (Runnable t; (t = tasks.poll()) != null; ) t.run();
    }

    /** Renders a frame: the open screen draws into a new GuiGraphics, which is returned with its record. */
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics();
        Screen s = f_91080_;
        if (s != null) s.m_88315_(g, mouseX, mouseY, 0f);
        return g;
    }

    /** getWindow. */
    public Window m_91268_() { return window; }

    /** getTextureManager. */
    public TextureManager m_91097_() { return textures; }

    /** getSoundManager. */
    public SoundManager m_91106_() { return sounds; }

    /** getSingleplayerServer: null until a world is loaded. */
    public MinecraftServer m_91092_() { return server; }
}
