/*
 * Polls for the guide book: pump is called repeatedly and returns the delay before its next call,
 * and each call queues at most one look onto mc.execute. look runs on that executor, checks the
 * player's hands and the current screen, and replaces a BookViewScreen with a GuideScreen when the
 * guide is held. The volatile queued and watching flags are shared between the polling caller and
 * the executor task; watching chooses the short delay.
 */
package net.valreren.bettershipwrecks.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Polled watcher that swaps the vanilla book screen for the guide's own screen
 * while the player holds the guide book.
 */
public final class GuideClient {

    private static volatile boolean watching;
    private static volatile boolean queued;

    /** Opens the guide once, when no screen is shown, if the system property asks for it. */
    private static boolean demo = "open".equals(System.getProperty("bettershipwrecks.guide"));

    private GuideClient() {
    }

    public static long pump() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            // With no Minecraft instance yet, polling goes on at the slowest delay until one
            // appears.
            return 500;
        }
        // queued is set before execute and cleared first thing in look, so a poll that arrives
        // while a look is still pending only returns a delay.
        if (!queued) {
            queued = true;
            mc.execute(GuideClient::look);
        }
        // Fast poll while the guide is held; long poll when idle.
        return watching ? 2 : 150;
    }

    private static void look() {
        queued = false;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer p = mc.f_91074_;
        if (p == null) {
            watching = false;
            return;
        }
        // The offhand only counts when the main hand is not a book of the same item.
        ItemStack main = p.m_21205_();
        // Example: a plain item in the main hand and the guide in the offhand counts, but any
        // Items.f_42615_ stack in the main hand, guide or not, stops the offhand check.
        boolean holds = isGuide(main)
            || (main.m_41720_() != Items.f_42615_ && isGuide(p.m_21206_()));
        Screen cur = mc.f_91080_;

        // The demo open happens once and returns early, so watching keeps its earlier value for
        // this pass.
        if (demo && cur == null) {
            demo = false;
            mc.m_91152_(new GuideScreen());
            return;
        }

        // watching is true only while the guide is held and no screen or exactly a BookViewScreen
        // is shown (a subclass does not match), which keeps pump on its fast delay.
        watching = holds && (cur == null || cur.getClass() == BookViewScreen.class);
        if (holds && cur != null && cur.getClass() == BookViewScreen.class) {
            mc.m_91152_(new GuideScreen());
        }
    }

    /** Whether the stack is the guide book, by item and title. */
    public static boolean isGuide(ItemStack s) {
        return s.m_41720_() == Items.f_42615_
            && "Shipwreck Guide".equals(s.m_41786_().getString());
    }

    public static Object server() {
        return Minecraft.m_91087_().m_91092_();
    }
}
