/*
 * Writes the parsed guide book NBT onto the result stack of the bettershipwrecks:guide recipe,
 * doing the work on the server thread. Repeated pump calls collapse into one pending task through
 * a volatile flag, which finish clears first so that a later pump can queue again. Any exception
 * during the lookup or parsing is swallowed, so the result stays as it was.
 */
package net.valreren.bettershipwrecks.world;

import java.util.Optional;

import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.valreren.bettershipwrecks.guide.GuideBook;

import org.apache.logging.log4j.LogManager;

/** Fills the Guide Book NBT into the result of the guide recipe.
    The work is queued onto the server thread. */
public final class GuideRecipe {

    private static final ResourceLocation ID = new ResourceLocation("bettershipwrecks", "guide");
    /**
     * Set by pump before queueing and cleared by finish; volatile so that callers on other threads
     * see a task that is still pending.
     */
    private static volatile boolean queued;

    private GuideRecipe() {}

    /** Queues the update on the server unless one is already pending. Returns true if the game is a server. */
    public static boolean pump(Object game) {
        if (!(game instanceof MinecraftServer server)) return false;
        if (!queued) {
            queued = true;
            server.execute(() -> finish(server));
        }
        return true;
    }

    private static void finish(MinecraftServer server) {
        // Cleared before the work so that a pump arriving during or after this run queues a new
        // pass, even if this run returns early.
        queued = false;
        try {
            Optional<? extends Recipe<?>> found = server.m_129894_().m_44043_(ID);
            // If no recipe has this ID there is nothing to fill, and a later pump tries again.
            if (!found.isPresent()) return;
            ItemStack result = found.get().m_8043_(server.m_206579_());
            // Only a plain written book without a tag yet gets the guide contents
            if (result.m_41720_() != Items.f_42615_ || result.m_41782_()) return;
            // The guide text comes from GuideBook.nbt() and is parsed into a tag here, so
            // malformed text throws and is caught below.
            result.m_41751_(TagParser.m_129359_(GuideBook.nbt()));
            LogManager.getLogger("Better Shipwrecks").info("Shipwreck Guide recipe ready");
            if (server.m_6846_() != null && !server.m_6846_().m_11314_().isEmpty()) server.m_6846_().m_11315_();
        } catch (Exception ignored) {
        }
    }
}
