/*
 * FML constructing the mod's class sets the guide's polling going, which fills the recipe on
 * the integrated server and swaps the book screen on the client. The test runs both threads' queued
 * tasks, then ends the polling thread so that no other test sees its tasks.
 */
package net.valreren.bettershipwrecks;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.valreren.bettershipwrecks.client.GuideScreen;

import org.junit.jupiter.api.Test;

class BetterShipwrecksTest {

    @Test
    void constructedModFillsTheRecipeAndSwapsTheBookScreen() throws Exception {
        Minecraft mc = new Minecraft(640, 480, 2);
        MinecraftServer server = mc.loadWorld();
        new BetterShipwrecks();
        Thread poller = Thread.getAllStackTraces().keySet().stream()
            .filter(t -> t.getName().equals("Better Shipwrecks guide")).findFirst().orElseThrow();
        try {
            ItemStack result = server.m_129894_().m_44043_(new ResourceLocation("bettershipwrecks", "guide"))
                .orElseThrow().m_8043_(server.m_206579_());
            until(() -> {
                server.runAllTasks();
                return result.m_41782_();
            });
            mc.f_91074_.setMainHand(result.m_41777_());
            mc.m_91152_(new BookViewScreen());
            until(() -> {
                mc.runAllTasks();
                return mc.f_91080_ instanceof GuideScreen;
            });
            assertInstanceOf(GuideScreen.class, mc.f_91080_);
        } finally {
            poller.interrupt();
            poller.join();
            mc.runAllTasks();
            server.runAllTasks();
        }
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue(System.nanoTime() < end, "timed out");
            Thread.sleep(5);
        }
    }
}
