/*
 * Checks StructureDef's id rules and its model cache, the TONIStructures registry, and Host's
 * queue of structures for listeners. The registry and Host are static and shared, so ids here
 * differ from those in the other tests.
 */
package net.valreren.tonistructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.valreren.tonistructures.api.Model;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.api.Terrain;
import net.valreren.tonistructures.core.Host;

import org.junit.jupiter.api.Test;

/** Structure ids, the model cache, the registry of structures and the host's queue. */
class RegistryTest {
    static class Counted extends StructureDef {
        int builds;

        Counted(String id) { super(id); }

        /**
         * A cache of two means a third distinct plan must evict one.
         */
        @Override protected int cacheSize() { return 2; }
        /**
         * Only model and build are used here, so no plan is made.
         */
        @Override public Plan plan(Start s, Terrain t) { return null; }
        @Override public Model build(Plan p) {
            builds++;
            return new Model(1, 1, 1);
        }
    }

    /**
     * The plans differ only in seed, and equal seeds must hit the same cache entry.
     */
    private static Plan plan(long seed) { return new Plan(0, 0, 0, 1, 1, 1, seed, ""); }

    @Test
    void idsMustBeNamespacedLowercase() {
        // A capital letter and a missing namespace are both rejected, while a slash in the path is
        // accepted.
        assertThrows(IllegalArgumentException.class, () -> new Counted("MyMod:tower"));
        assertThrows(IllegalArgumentException.class, () -> new Counted("tower"));
        assertEquals("mymod:tower/big", new Counted("mymod:tower/big").id());
    }

    @Test
    void modelCacheKeepsTheRecentlyUsed() {
        Counted def = new Counted("tests:counted");
        // Build count by step: plan 1 is built (1), plan 2 is built (2), plan 1 is a hit and
        // becomes most recent, plan 3 is built (3) and evicts plan 2, plan 1 is a hit, and plan 2
        // is built again (4).
        Model a = def.model(plan(1));
        def.model(plan(2));
        assertSame(a, def.model(plan(1)));
        def.model(plan(3));
        assertEquals(3, def.builds);
        def.model(plan(1));
        def.model(plan(2));
        assertEquals(4, def.builds);
    }

    @Test
    void registryRejectsDuplicateIdsAndSnapshots() {
        // The list taken before the registration must not gain the new def.
        List<StructureDef> before = TONIStructures.structures();
        Counted def = new Counted("tests:registered");
        TONIStructures.register(def);
        // A second instance under the same id throws; the first stays registered.
        assertThrows(IllegalArgumentException.class, () -> TONIStructures.register(new Counted("tests:registered")));
        assertSame(def, TONIStructures.get("tests:registered"));
        assertFalse(before.contains(def));
    }

    @Test
    void hostReplaysWhatWaitedThenHandsOn() {
        Counted early = new Counted("tests:early"), late = new Counted("tests:after");
        // early is queued before any listener exists and must be replayed when listen is called;
        // late is passed on once a listener exists.
        Host.registered(early);
        List<StructureDef> seen = new ArrayList<>();
        Host.listen(seen::add);
        assertTrue(seen.contains(early));
        Host.registered(late);
        assertEquals(late, seen.get(seen.size() - 1));
    }
}
