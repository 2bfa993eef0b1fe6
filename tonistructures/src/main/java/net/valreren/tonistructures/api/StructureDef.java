package net.valreren.tonistructures.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One structure, registered through {@link TONIStructures#register}. It declares where and how
 * large it is ({@link #plan}) and what it looks like ({@link #build}).
 */
public abstract class StructureDef {
    private final String id;

    /** Least recently used models, at most {@link #cacheSize} of them. */
    private final Map<String, Model> cache = new LinkedHashMap<>(8, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Model> eldest) {
            // cacheSize is consulted on every insert, and the cache may briefly exceed it until
            // the next put.
            return size() > StructureDef.this.cacheSize();
        }
    };

    protected StructureDef(String id) {
        // Ids take the form namespace:path in lowercase, such as "mymod:tower/big"; uppercase and
        // spaces are rejected.
        if (!id.matches("[a-z0-9_.-]+:[a-z0-9_./-]+"))
            throw new IllegalArgumentException("RIVA's Structure Lib: bad structure id " + id);
        this.id = id;
    }

    public final String id() { return id; }

    /** The id of the structure this one stands in place of, or null. */
    public String replaces() { return null; }

    /** How far the structure reaches. */
    public int reach() { return 64; }

    /** The grid this structure repeats on, or null. */
    public Grid grid() { return null; }

    /** A vanilla structure to hide, or null. */
    public String hidesVanilla() { return null; }

    /** Whether the structure is placed late. */
    public boolean late() { return false; }

    /** Restores a plan from saved data, or null. */
    public Plan load(Plan settled, Saved store) { return null; }

    /** How many models are kept in the cache; override for heavy models. */
    protected int cacheSize() { return 4; }

    /** Plans the structure for a start, or returns null where there is none. */
    public abstract Plan plan(Start start, Terrain terrain);

    /** Builds the model for a plan. Results are cached per plan key, so it should be deterministic. */
    public abstract Model build(Plan plan);

    /** Places the model for a plan into the world. */
    public void place(Plan plan, World world) {
        model(plan).place(world, plan.x, plan.y, plan.z);
    }

    /** Clears vanilla blocks for a plan; does nothing by default. */
    public void wipeVanilla(Start start, Plan plan, World world) {}

    /** The model for a plan, built outside the lock; a model cached meanwhile wins. */
    public final Model model(Plan plan) {
        String key = plan.key();
        // Even reads take the lock, because get on an access-ordered map reorders it.
        synchronized (cache) {
            Model hit = cache.get(key);
            if (hit != null) return hit;
        }
        // Building happens outside the lock so a slow build doesn't block other lookups. Two
        // threads may build the same key; the first to store wins and the other result is
        // discarded.
        Model built = build(plan);
        synchronized (cache) {
            Model beat = cache.get(key);
            if (beat != null) return beat;
            cache.put(key, built);
            return built;
        }
    }

    @Override public String toString() { return id; }
}
