/*
 * Finds and places structures that use their own grid rather than replacing a vanilla one. The
 * world is split into square regions of spacing chunks, and start picks one chunk per region from
 * the seed alone. decorate, near and planAt scan only the regions whose starts could matter and
 * turn each start into a Plan through plan. plan caches its results, null ones included, in one
 * shared LRU map.
 */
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

/** Places grid-based structures: one possible start chunk per grid region, derived from the world seed. */
public final class Grids {

    private Grids() {}

    /** True when at least one structure places on its own grid. */
    public static boolean any() {
        for (StructureDef d : TONIStructures.structures()) {
            if (d.replaces() == null && d.grid() != null) return true;
        }
        return false;
    }

    /** This grid's chunk for a region, from nothing but the world seed, the grid, and the region. */
    public static int[] start(Grid g, long seed, int rx, int rz) {
        // Seeding Random from the world seed, the region indices and g.salt makes the choice
        // repeatable: the same inputs always yield the same chunk.
        Random rng = new Random(seed + rx * 341873128712L + rz * 132897987541L + g.salt);
        // The start falls in the first room chunks of its region. For example, spacing 32 and
        // separation 8 give room 24, so region rx = 1 starts at chunk x 32 to 55. spacing must
        // exceed separation, or nextInt throws.
        int room = g.spacing - g.separation;
        return new int[]{ rx * g.spacing + rng.nextInt(room), rz * g.spacing + rng.nextInt(room) };
    }

    /** Places every grid structure whose start lies within reach of chunk (cx, cz). */
    public static void decorate(World world, Terrain terrain, long seed, int cx, int cz) {
        for (StructureDef d : TONIStructures.structures()) {
            Grid g = d.replaces() == null ? d.grid() : null;
            if (g == null) continue;
            // Reach in chunks, plus one: the default 64 blocks gives 64 >> 4 = 4, plus 1 = 5
            // chunks.
            int reach = (d.reach() >> 4) + 1;
            // Only regions overlapping cx ± reach are visited. For example, spacing 32, cx 3 and
            // reach 5 scan rx = floorDiv(-2, 32) = -1 through floorDiv(8, 32) = 0.
            for (int rx = Math.floorDiv(cx - reach, g.spacing); rx <= Math.floorDiv(cx + reach, g.spacing); rx++)
            for (int rz = Math.floorDiv(cz - reach, g.spacing); rz <= Math.floorDiv(cz + reach, g.spacing); rz++) {
                int[] s = start(g, seed, rx, rz);
                if (Math.abs(s[0] - cx) > reach || Math.abs(s[1] - cz) > reach) continue;
                Plan p = plan(d, seed, s[0], s[1], terrain);
                if (p != null) Engine.place(d, p, world);
            }
        }
    }

    /** The plan whose footprint contains block column (x, z), or null. */
    public static Plan near(StructureDef d, long seed, int x, int z, Terrain terrain) {
        Grid g = d.replaces() == null ? d.grid() : null;
        if (g == null) return null;
        int reach = (d.reach() >> 4) + 1;
        int cx = x >> 4, cz = z >> 4;
        for (int rx = Math.floorDiv(cx - reach, g.spacing); rx <= Math.floorDiv(cx + reach, g.spacing); rx++)
        for (int rz = Math.floorDiv(cz - reach, g.spacing); rz <= Math.floorDiv(cz + reach, g.spacing); rz++) {
            int[] s = start(g, seed, rx, rz);
            Plan p = Math.abs(s[0] - cx) <= reach && Math.abs(s[1] - cz) <= reach
                ? plan(d, seed, s[0], s[1], terrain) : null;
            // Footprint bounds are inclusive on both ends, and the first matching plan in scan
            // order wins.
            if (p != null && x >= p.x && x <= p.maxX() && z >= p.z && z <= p.maxZ()) return p;
        }
        return null;
    }

    /** The plan whose start is exactly chunk (cx, cz), or null. */
    public static Plan planAt(StructureDef d, long seed, int cx, int cz, Terrain terrain) {
        Grid g = d.replaces() == null ? d.grid() : null;
        if (g == null) return null;
        // A region's start always lies inside that region, so only the region holding (cx, cz) can
        // start there.
        int[] s = start(g, seed, Math.floorDiv(cx, g.spacing), Math.floorDiv(cz, g.spacing));
        return s[0] == cx && s[1] == cz ? plan(d, seed, cx, cz, terrain) : null;
    }

    private static final Object NO = new Object();
    /**
     * At most 1024 plans, shared by all structures and evicted least recently used first. NO marks
     * a cached null, since get also returns null for a missing key.
     */
    private static final Map<String, Object> PLANS = new LinkedHashMap<String, Object>(512, 0.75f, true) {
        @Override protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) { return size() > 1024; }
    };

    /** The plan for a start chunk, cached; a null result is cached too. */
    private static Plan plan(StructureDef d, long seed, int cx, int cz, Terrain terrain) {
        // The key leaves out terrain, so a cached plan is returned whatever Terrain a later call
        // passes.
        String k = d.id() + "/" + seed + "/" + cx + "/" + cz;
        synchronized (PLANS) { Object o = PLANS.get(k); if (o != null) return o == NO ? null : (Plan) o; }
        Plan p = Engine.plan(d, new Start(seed, cx, cz, false, null), terrain);
        synchronized (PLANS) { PLANS.put(k, p == null ? NO : p); }
        return p;
    }
}
