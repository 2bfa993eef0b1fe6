/*
 * The guide recipe and the rules GuideRecipe rests on, on stand-in servers that read the shipped recipe data.
 * Each test runs the tasks it queued, so the shared pending flag is clear after it.
 */
package net.valreren.bettershipwrecks.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.valreren.bettershipwrecks.guide.GuideBook;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.junit.jupiter.api.Test;

class GuideRecipeTest {

    /**
     * Formatted messages from the "Better Shipwrecks" logger, shared by every test here, so a test
     * clears it before checking.
     */
    private static final List<String> LOG = new ArrayList<>();

    static {
        // Named "guide" with no filter or layout; it has to be started before log4j passes it
        // events.
        AbstractAppender appender = new AbstractAppender("guide", null, null, true, null) {
            @Override
            public void append(LogEvent e) {
                LOG.add(e.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((Logger) LogManager.getLogger("Better Shipwrecks")).addAppender(appender);
        // On the logger's config, which outlives other tests' appenders being added.
        Configurator.setLevel("Better Shipwrecks", Level.INFO);
    }

    /**
     * The server reads its recipe data through the context class loader set here, which finally
     * puts back even when construction throws; each server gets one player.
     */
    private static MinecraftServer server(ClassLoader data) {
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        t.setContextClassLoader(data);
        try {
            MinecraftServer s = new MinecraftServer();
            s.m_6846_().m_11314_().add(new ServerPlayer());
            return s;
        } finally {
            t.setContextClassLoader(old);
        }
    }

    /**
     * Crafts the guide recipe's result; orElseThrow fails the test when the recipe was not loaded.
     */
    private static ItemStack result(MinecraftServer s) {
        return s.m_129894_().m_44043_(new ResourceLocation("bettershipwrecks", "guide")).orElseThrow()
            .m_8043_(s.m_206579_());
    }

    private static void pump(MinecraftServer s) {
        // pump returns true for each server here and queues the change, which takes effect only in
        // runAllTasks, clearing the pending flag.
        assertTrue(GuideRecipe.pump(s));
        s.runAllTasks();
    }

    @Test
    void shippedRecipeCraftsTheGuide() {
        MinecraftServer s = server(Thread.currentThread().getContextClassLoader());
        // Before the pump the crafted result has no tag.
        assertFalse(result(s).m_41782_());
        LOG.clear();
        pump(s);
        ItemStack book = result(s);
        assertSame(Items.f_42615_, book.m_41720_());
        assertEquals("Shipwreck Guide", book.m_41786_().getString());
        // One page string per GuideBook page, one info line and one recipe resend to players.
        assertEquals(GuideBook.pages().size(), book.m_41783_().m_128437_("pages", Tag.TAG_STRING).size());
        assertEquals(List.of("Shipwreck Guide recipe ready"), LOG);
        assertEquals(1, s.m_6846_().recipeResends());
    }

    @Test
    void taggedOrMissingRecipeIsLeftAlone() {
        MinecraftServer tagged = server(Thread.currentThread().getContextClassLoader());
        CompoundTag own = new CompoundTag();
        own.m_128359_("title", "Logbook");
        // A result that already carries a tag keeps that very tag and causes no resend.
        result(tagged).m_41751_(own);
        pump(tagged);
        assertSame(own, result(tagged).m_41783_());
        assertEquals(0, tagged.m_6846_().recipeResends());

        // A loader with no URLs and no parent finds no recipe data; the pump still returns true
        // and resends nothing.
        MinecraftServer missing = server(new URLClassLoader(new URL[0], null));
        pump(missing);
        assertEquals(0, missing.m_6846_().recipeResends());
        // Anything that is not a server is refused with false.
        assertFalse(GuideRecipe.pump("not a server"));
    }
}
