/*
 * Describes one structure to the engine. Subclasses supply plan and build, while this class holds
 * the checked id, defaults for grid, replacement and reach, and a per-instance LRU cache of built
 * models. place calls model, which returns the cached Model for the plan's key or calls build and
 * stores the result. build therefore runs again only after a key is evicted, or when two threads
 * miss the same key at once.
 */
package net.valreren.tonistructures.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** A structure for one slot: which grid, how big, what to build, and what it replaces. */
public abstract class StructureDef {

    /** The structure's "namespace:path" id. */
    private final String id;

    protected StructureDef(String id) {
        // The id must be lowercase namespace:path. For example, "mymod:towers/big" passes, but
        // "MyMod:tower" or "tower" throws, so a bad id fails at construction.
        if (!id.matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("TONI's Structure Lib: bad structure id " + id);
        }
        this.id = id;
    }

    public final String id() { return id; }

    // ---- the grid --------------------------------------------------------------------------------------------------

    /** The placement grid, or null for none. */
    public Grid grid() { return null; }

    /** The id of the vanilla structure this one stands in for, or null for your own slot. */
    public String replaces() { return null; }

    /** A vanilla structure this one hides, or null. */
    public String hidesVanilla() { return null; }

    /** How far from its start this structure may reach, in blocks. */
    public int reach() { return 64; }

    /** Hook to clear vanilla content for a placement; does nothing by default. */
    public void wipeVanilla(Start at, Plan plan, World world) {}

    // ---- build -----------------------------------------------------------------------------------------------------

    /** Proposes a Plan for this start, or null to place nothing. */
    public abstract Plan plan(Start at, Terrain terrain);

    /** Builds the model for a plan; {@link #model} caches the result by plan key. */
    public abstract Model build(Plan plan);

    /** Upgrades a plan saved without a variant; null keeps it as saved. */
    public Plan load(Plan plan, Saved state) { return null; }

    /** Places the cached model at the plan's origin. */
    public void place(Plan plan, World world) {
        model(plan).place(world, plan.x, plan.y, plan.z);
    }

    // ---- the cache -------------------------------------------------------------------------------------------------

    /** How many models to keep. Default 4. */
    protected int cacheSize() { return 4; }

    /**
     * Access-ordered LinkedHashMap: every get moves its entry to the back, and removeEldestEntry
     * drops the least recently used model once the size passes cacheSize(). With the default 4, a
     * fifth key evicts the oldest. Even a get reorders the map, so every access is under its lock.
     */
    private final Map<String, Model> cache = new LinkedHashMap<String, Model>(8, 0.75f, true) {
        @Override protected boolean removeEldestEntry(Map.Entry<String, Model> eldest) {
            return size() > cacheSize();
        }
    };

    /** The model for this plan, from cache or freshly built. Thread-safe: building happens outside the lock. */
    public final Model model(Plan plan) {
        String key = plan.key();
        synchronized (cache) { Model m = cache.get(key); if (m != null) return m; }
        // build runs outside the lock so a slow build doesn't block lookups of other plans; two
        // threads missing the same key may both build.
        Model built = build(plan);
        // Rechecks after building. If another thread stored a model first, that one is returned
        // and this build is dropped, so all callers share one instance per key.
        synchronized (cache) { Model m = cache.get(key); if (m != null) return m; cache.put(key, built); return built; }
    }

    @Override public String toString() { return id; }
}
