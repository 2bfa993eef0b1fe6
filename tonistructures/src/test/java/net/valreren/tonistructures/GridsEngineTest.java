/*
 * Tests the spacing grid and Engine's stamp and hide with Hut, a definition that logs its place
 * and wipeVanilla calls, over FakeWorld chunks whose stone reaches y 3, so the surface is y 4.
 * Grids.start gives a start chunk per cell. decorate, near and planAt then find and place the plan
 * that a start chunk's Hut makes. Registrations go into the shared TONIStructures registry and
 * stay there, so each test registers under an id of its own.
 */
package net.valreren.tonistructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.valreren.tonistructures.api.Grid;
import net.valreren.tonistructures.api.Model;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.api.Terrain;
import net.valreren.tonistructures.api.World;
import net.valreren.tonistructures.core.Engine;
import net.valreren.tonistructures.core.Grids;

import org.junit.jupiter.api.Test;

/** The spacing grid, and Engine's stamp and hide. */
class GridsEngineTest {
    /**
     * Cells are 32 chunks wide; the start-chunk test expects every start in the first 24 chunks of
     * its cell, which is 32 minus 8.
     */
    static final Grid GRID = new Grid(32, 8, 7);

    /** A 3x2x3 glass block on the ground at the middle of its start chunk; it records its calls. */
    static class Hut extends StructureDef {
        final List<String> calls = new ArrayList<>();
        private final String replaces;
        private final boolean late;

        Hut(String id, String replaces, boolean late) {
            super(id);
            this.replaces = replaces;
            this.late = late;
        }

        @Override public Grid grid() { return GRID; }
        @Override public String replaces() { return replaces; }
        @Override public String hidesVanilla() { return "minecraft:shipwreck"; }
        @Override public boolean late() { return late; }

        @Override public Plan plan(Start s, Terrain t) {
            // The hut is centred on block 8 of the start chunk in x and z, at the surface height,
            // which is y 4 in these FakeWorld chunks.
            return Plan.centered(s.blockX(8), t.surface(s.blockX(8), s.blockZ(8)), s.blockZ(8), 3, 2, 3, s.worldSeed, "");
        }

        @Override public Model build(Plan p) {
            Model m = new Model(3, 2, 3);
            m.fill(0, 0, 0, 2, 1, 2, Palette.id("minecraft:glass"));
            return m;
        }

        @Override public void place(Plan plan, World world) {
            calls.add("place");
            super.place(plan, world);
        }

        /**
         * Only the chunk x is logged, which is enough to tell the grid start from its neighbour in
         * the hide test.
         */
        @Override public void wipeVanilla(Start start, Plan plan, World world) { calls.add("wipe " + start.chunkX); }
    }

    /**
     * Covers exactly one chunk's 16 by 16 columns, with stone up to y 3.
     */
    private static FakeWorld chunk(int cx, int cz) { return new FakeWorld(cx * 16, cz * 16, cx * 16 + 15, cz * 16 + 15, 4); }

    @Test
    void startsStayInTheirCellAndRepeat() {
        for (int cell = -2; cell <= 2; cell++) {
            int[] s = Grids.start(GRID, 99, cell, -cell);
            // Starts are chunk coordinates and must lie from cell*32 to cell*32+23 on each axis; z
            // uses -cell so cells of both signs are tried on both axes.
            assertTrue(s[0] >= cell * 32 && s[0] < cell * 32 + 24 && s[1] >= -cell * 32 && s[1] < -cell * 32 + 24);
            // The same seed and cell must give the same start again.
            assertEquals(s[0], Grids.start(GRID, 99, cell, -cell)[0]);
        }
    }

    @Test
    void decoratePlacesPlansWithinReach() {
        Hut hut = new Hut("tests:grid_hut", null, false);
        TONIStructures.register(hut);
        int[] o = Grids.start(GRID, 5, 0, 0);
        // o is the start chunk, so this world covers the chunk the hut is centred in.
        FakeWorld w = chunk(o[0], o[1]);
        Grids.decorate(w, w, 5, o[0], o[1]);
        // Block x is o[0]*16+8 and block z o[1]*16+8, the hut's centre, at ground height 4.
        assertEquals("minecraft:glass", w.at(o[0] * 16 + 8, 4, o[1] * 16 + 8));
        // Sixteen chunks further on both axes, the chunk gets no glass from the hut.
        FakeWorld far = chunk(o[0] + 16, o[1] + 16);
        Grids.decorate(far, far, 5, o[0] + 16, o[1] + 16);
        assertTrue(far.blocks.values().stream().allMatch(id -> id != Palette.id("minecraft:glass")));
        // One block off the centre in x and z lies inside the 3-wide hut, so near finds its plan;
        // four blocks off in x lies outside and finds none.
        Plan p = Grids.near(hut, 5, o[0] * 16 + 9, o[1] * 16 + 7, w);
        assertNotNull(p);
        assertNull(Grids.near(hut, 5, o[0] * 16 + 12, o[1] * 16 + 7, w));
        // planAt gives the same plan for the start chunk and nothing for the chunk next to it.
        assertEquals(p, Grids.planAt(hut, 5, o[0], o[1], w));
        assertNull(Grids.planAt(hut, 5, o[0] + 1, o[1], w));
    }

    @Test
    void replacersAndEraTellWhoCounts() {
        Hut replacer = new Hut("tests:late_replacer", "minecraft:igloo", true);
        TONIStructures.register(replacer);
        assertNull(Grids.planAt(replacer, 5, 0, 0, chunk(0, 0)));
        // Only the late replacer and earlier non-late huts are registered here, and none of them
        // makes any(true) true.
        assertFalse(Grids.any(true));
        TONIStructures.register(new Hut("tests:late_hut", null, true));
        assertTrue(Grids.any(true));
    }

    @Test
    void stampWipesThenPlacesAndHideWipesOnlyAtTheGridStart() {
        Hut hut = new Hut("tests:stamped", null, false);
        FakeWorld w = chunk(2, 3);
        // Block 40, 4, 56 is chunk 2, 3's centre: 2*16+8, ground height 4, 3*16+8. wipeVanilla
        // must run before place.
        Engine.stamp(hut, new Start(5, 2, 3, true, null), w);
        assertEquals(List.of("wipe 2", "place"), hut.calls);
        assertEquals("minecraft:glass", w.at(40, 4, 56));
        hut.calls.clear();
        int[] o = Grids.start(GRID, 5, 0, 0);
        // hide is called once away from the grid start and once at it; only the second call wipes,
        // and hide never places.
        Engine.hide(hut, new Start(5, o[0] + 1, o[1], true, null), w, w);
        Engine.hide(hut, new Start(5, o[0], o[1], true, null), w, w);
        assertEquals(List.of("wipe " + o[0]), hut.calls);
    }
}
