package net.valreren.tonistructures.core;

import java.util.HashMap;
import java.util.Map;

import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Saved;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.Terrain;
import net.valreren.tonistructures.api.World;

/** Runs structure code with crash safety: a crashing structure is
 *  skipped where it fails, never a world-gen crash. Not a registry,
 *  just a safe caller. */
public final class Engine {
    /** Verbose logs: system property tonistructures.log=true or
     *  environment TONISTRUCTURES_LOG=true. */
    public static final boolean VERBOSE = Boolean.getBoolean("tonistructures.log")
            || "true".equals(System.getenv("TONISTRUCTURES_LOG"));

    /**
     * Error counts per structure id, shared by planning, loading, building and wiping, so all four
     * add to one total.
     */
    private static final Map<String, Integer> ERRORS = new HashMap<>();

    private Engine() {}

    /** Plan this start; the plan, or null after one logged error. */
    public static Plan plan(StructureDef def, Start start, Terrain terrain) {
        // LinkageError is caught too, so a structure built against a missing class or method is
        // skipped like any other failure. Other Errors still propagate.
        try {
            return def.plan(start, terrain);
        } catch (RuntimeException | LinkageError e) {
            error(def, "planning", e);
            return null;
        }
    }

    /** Rebuild a piece from what was saved; null after one logged error. */
    public static Plan load(StructureDef def, Plan plan, Saved piece) {
        try {
            return def.load(plan, piece);
        } catch (RuntimeException | LinkageError e) {
            error(def, "loading a saved piece of", e);
            return null;
        }
    }

    /** Place a built plan; one logged error on failure, never a crash. */
    public static void place(StructureDef def, Plan plan, World world) {
        try {
            def.place(plan, world);
            // Reached only when place returned normally, so a failed build is never reported as
            // built.
            built(def, plan, world);
        } catch (RuntimeException | LinkageError e) {
            error(def, "building", e);
        }
    }

    /** Build one structure at a start: plan, wipe the vanilla structure,
     *  place. */
    public static void stamp(StructureDef def, Start start, World world) {
        // The world serves as the terrain here. This plans directly and does not use the grid's
        // plan cache.
        Plan plan = plan(def, start, world);
        if (plan == null) return;
        try {
            // The wipe runs first, so the new blocks are laid after the vanilla ones are cleared.
            // If the wipe throws, nothing is placed.
            def.wipeVanilla(start, plan, world);
            def.place(plan, world);
            built(def, plan, world);
        } catch (RuntimeException | LinkageError e) {
            error(def, "building", e);
        }
    }

    /** Delete the vanilla structure this one replaces, but only if the
     *  grid puts this structure's own piece at this start's chunk. */
    public static void hide(StructureDef def, Start start, World world, Terrain terrain) {
        // the grid decides whether this start becomes the replacement
        Plan plan = Grids.planAt(def, start.worldSeed, start.chunkX, start.chunkZ, terrain);
        // only the pass of the start's own chunk logs, kept or hidden
        boolean log = VERBOSE && world.minX() >> 4 == start.chunkX
                && world.minZ() >> 4 == start.chunkZ;
        // No grid plan at this start means the vanilla structure stays untouched.
        if (plan == null) {
            if (log) Log.info("kept " + def.hidesVanilla() + " at chunk "
                    + start.chunkX + " " + start.chunkZ + " (no " + def.id() + " there)");
            return;
        }
        try {
            def.wipeVanilla(start, plan, world);
            if (log) {
                int[] b = start.vanillaBox();
                Log.info("hid " + def.hidesVanilla() + " under " + def.id()
                        + " at chunk " + start.chunkX + " " + start.chunkZ
                        + ", box " + (b == null ? "unknown"
                        : b[0] + " " + b[1] + " " + b[2] + " - " + b[3] + " " + b[4] + " " + b[5]));
            }
        } catch (RuntimeException | LinkageError e) {
            error(def, "wiping the vanilla structure under", e);
        }
    }

    private static void built(StructureDef def, Plan plan, World world) {
        // only the pass whose area holds the plan's center logs it, so a
        // structure seen by several chunk passes is reported once
        int cx = plan.centerX(), cz = plan.centerZ();
        // Both bounds are inclusive, so a center on the area's edge still logs.
        if (VERBOSE && cx >= world.minX() && cx <= world.maxX()
                && cz >= world.minZ() && cz <= world.maxZ())
            Log.info("built " + def.id() + " at " + plan);
    }

    private static void error(StructureDef def, String action, Throwable e) {
        int n;
        // Only the count is locked; the logging below runs outside the lock.
        synchronized (ERRORS) {
            n = ERRORS.containsKey(def.id()) ? ERRORS.get(def.id()) + 1 : 1;
            ERRORS.put(def.id(), n);
        }
        // The first error logs its stack trace. The 10th, 100th and 1000th log only a count, and
        // every other error is silent. Counts are never reset.
        if (n == 1) Log.warn("error " + action + " " + def.id()
                + " (this structure is skipped where it fails)", e);
        else if (n == 10 || n == 100 || n == 1000) Log.warn(n + " errors in " + def.id());
    }
}
