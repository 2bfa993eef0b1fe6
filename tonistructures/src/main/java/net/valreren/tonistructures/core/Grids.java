package net.valreren.tonistructures.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.valreren.tonistructures.api.Grid;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.api.Terrain;
import net.valreren.tonistructures.api.World;

/** The shared spacing grid. */
public final class Grids {
    private Grids() {}
    /**
     * Marks a slot known to have no plan, since get cannot tell a stored null from a missing key.
     */
    private static final Object NONE = new Object();
    /** Plans per grid slot, so chunk passes asking about the same slot
     *  reuse the answer. Small LRU of at most 1024 slots; NONE marks a
     *  slot that has no plan. */
    private static final Map<String, Object> PLANS =
            new LinkedHashMap<String, Object>(512, 0.75f, true) {
                // With access order, this evicts the least recently used slot once a put brings
                // the map to 1025 entries.
                @Override protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
                    return size() > 1024;
                }
            };

    /** True if any non-late, non-replacing structure has a grid. */
    public static boolean any() { return any(false); }

    /** True if any non-replacing structure of this era (late false =
     *  early) has a grid. */
    public static boolean any(boolean late) {
        // A structure counts only if it has a grid, replaces nothing, and has a matching late
        // flag.
        for (StructureDef structure : TONIStructures.structures())
            // replacers never count
            if ((structure.replaces() == null ? structure.grid() : null) != null
                    && structure.late() == late) return true;
        return false;
    }

    /** Where a structure's piece starts in this grid cell, in chunks. */
    public static int[] start(Grid grid, long worldSeed, int cellX, int cellZ) {
        // The same seed, salt and cell always give the same start, so every chunk pass agrees. The
        // long arithmetic wraps on overflow.
        Random random = new Random(cellX * 341873128712L + cellZ * 132897987541L
                + worldSeed + grid.salt);
        // Spacing must exceed separation or nextInt throws. Offsets run from 0 to range - 1. With
        // spacing 32 and separation 8, cell 0 starts at chunks 0..23 and cell 1 at 32..55, so
        // starts in neighbouring cells are at least 9 chunks apart.
        int range = grid.spacing - grid.separation;
        return new int[]{
            cellX * grid.spacing + random.nextInt(range),
            cellZ * grid.spacing + random.nextInt(range)
        };
    }

    /** Place this chunk's pieces of the non-late grid structures. */
    public static void decorate(World world, Terrain terrain, long worldSeed, int chunkX, int chunkZ) {
        decorate(world, terrain, worldSeed, chunkX, chunkZ, false);
    }

    /** Place this chunk's pieces of the grid structures of one era. */
    public static void decorate(World world, Terrain terrain, long worldSeed,
                                int chunkX, int chunkZ, boolean late) {
        for (StructureDef structure : TONIStructures.structures()) {
            // replacers are skipped here
            Grid grid = structure.replaces() == null ? structure.grid() : null;
            if (grid == null || structure.late() != late) continue;
            // Reach in blocks becomes chunks plus one: a reach of 40 gives 3.
            int reach = (structure.reach() >> 4) + 1;
            // floorDiv keeps negative chunks in the right cell: chunk -1 with spacing 32 is cell
            // -1, not 0. Chunk 5 with reach 3 scans cells -1 and 0.
            for (int cellX = Math.floorDiv(chunkX - reach, grid.spacing);
                    cellX <= Math.floorDiv(chunkX + reach, grid.spacing); cellX++)
                for (int cellZ = Math.floorDiv(chunkZ - reach, grid.spacing);
                        cellZ <= Math.floorDiv(chunkZ + reach, grid.spacing); cellZ++) {
                    int[] origin = start(grid, worldSeed, cellX, cellZ);
                    // reach is in chunks: a start within reach of this chunk
                    // may overlap it; exactly on the boundary counts
                    if (Math.abs(origin[0] - chunkX) > reach
                        || Math.abs(origin[1] - chunkZ) > reach) continue;
                    Plan plan = plan(structure, worldSeed, origin[0], origin[1], terrain);
                    // Every chunk pass within reach places the same cached plan.
                    if (plan != null) Engine.place(structure, plan, world);
                }
        }
    }

    /** The plan of this structure whose footprint contains this block
     *  column, null if none. */
    public static Plan near(StructureDef structure, long worldSeed, int blockX, int blockZ, Terrain terrain) {
        Grid grid = structure.replaces() == null ? structure.grid() : null;
        if (grid == null) return null;
        int reach = (structure.reach() >> 4) + 1;
        // The shift floors, so block -1 is in chunk -1.
        int chunkX = blockX >> 4, chunkZ = blockZ >> 4;
        for (int cellX = Math.floorDiv(chunkX - reach, grid.spacing);
                cellX <= Math.floorDiv(chunkX + reach, grid.spacing); cellX++)
            for (int cellZ = Math.floorDiv(chunkZ - reach, grid.spacing);
                    cellZ <= Math.floorDiv(chunkZ + reach, grid.spacing); cellZ++) {
                int[] origin = start(grid, worldSeed, cellX, cellZ);
                if (Math.abs(origin[0] - chunkX) > reach || Math.abs(origin[1] - chunkZ) > reach) continue;
                Plan plan = plan(structure, worldSeed, origin[0], origin[1], terrain);
                // the footprint decides, in blocks
                if (plan != null && blockX >= plan.x && blockX <= plan.maxX()
                        && blockZ >= plan.z && blockZ <= plan.maxZ()) return plan;
            }
        return null;
    }

    /** The plan of this structure's piece if its grid start is exactly
     *  this chunk, or null for every other chunk and for replacers. */
    public static Plan planAt(StructureDef structure, long worldSeed, int chunkX, int chunkZ, Terrain terrain) {
        Grid grid = structure.replaces() == null ? structure.grid() : null;
        if (grid == null) return null;
        // A start always lies inside its own cell because its offset is below spacing, so only
        // this chunk's cell needs checking.
        int[] origin = start(grid, worldSeed, Math.floorDiv(chunkX, grid.spacing), Math.floorDiv(chunkZ, grid.spacing));
        return origin[0] == chunkX && origin[1] == chunkZ ? plan(structure, worldSeed, chunkX, chunkZ, terrain) : null;
    }

    /** Cached plan for a grid slot. The terrain is not part of the key. */
    private static Plan plan(StructureDef structure, long worldSeed, int chunkX, int chunkZ, Terrain terrain) {
        String key = structure.id() + "/" + worldSeed + "/" + chunkX + "/" + chunkZ;
        // Reads are locked too, because an access-ordered map reorders itself on get.
        synchronized (PLANS) { Object hit = PLANS.get(key); if (hit != null) return hit == NONE ? null : (Plan) hit; }
        // Planned outside the lock, so a slow structure does not block other lookups. Two threads
        // may plan the same slot; the later put stands.
        Plan plan = Engine.plan(structure, new Start(worldSeed, chunkX, chunkZ, false, null), terrain);
        synchronized (PLANS) { PLANS.put(key, plan == null ? NONE : plan); }
        return plan;
    }
}
