/*
 * Checks Model's shape primitives by reading cells back, Model.place into a FakeWorld, foundation
 * columns and the Palette's ids. Places depend on FakeWorld.set writing anywhere, so any clipping
 * seen comes from Model.place itself.
 */
package net.valreren.tonistructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import net.valreren.tonistructures.api.Model;
import net.valreren.tonistructures.api.Palette;

import org.junit.jupiter.api.Test;

/** The model's primitives, its placement and the palette. */
class ModelTest {
    @Test
    void primitivesWriteTheirShapes() {
        Model m = new Model(9, 12, 9);
        // The corners are given high to low and the whole 0..2 square is still filled; x 3 lies
        // outside it.
        m.fill(2, 0, 2, 0, 0, 0, 5);
        assertEquals(5, m.get(0, 0, 0));
        assertEquals(5, m.get(2, 0, 2));
        assertEquals(0, m.get(3, 0, 0));
        // Only the sides of the 0..4 square are written at y 1 and 2, so the middle stays empty.
        m.walls(0, 1, 0, 4, 2, 4, 6);
        assertEquals(6, m.get(0, 1, 2));
        assertEquals(6, m.get(4, 2, 4));
        assertEquals(0, m.get(2, 1, 2));
        // The outer layer gets 7 and the inside 8: the faces at y 3 and 5 and at x 0 are 7, and
        // the centre 2, 4, 2 is 8.
        m.box(4, 5, 4, 0, 3, 0, 7, 8);
        assertEquals(7, m.get(2, 3, 2));
        assertEquals(7, m.get(2, 5, 2));
        assertEquals(7, m.get(0, 4, 2));
        assertEquals(8, m.get(2, 4, 2));
        // At distance 0 and 1 from the centre the cell is empty, and at 2 it holds 9; the diagonal
        // 6, 6, 6 is about 2.83 away and stays empty.
        m.ring(4, 6, 4, 2, 1, 9);
        assertEquals(0, m.get(4, 6, 4));
        assertEquals(0, m.get(5, 6, 4));
        assertEquals(9, m.get(6, 6, 4));
        assertEquals(0, m.get(6, 6, 6));
        // With radius 1 the centre and a direct neighbour are filled, and the diagonal, about 1.41
        // away, is not.
        m.disc(4, 7, 4, 1, 10);
        assertEquals(10, m.get(4, 7, 4));
        assertEquals(10, m.get(5, 7, 4));
        assertEquals(0, m.get(5, 7, 5));
        // The centre stays empty while points 2 away on the y and x axes are set; 4, 8, 2 is about
        // 2.24 away and is not set.
        m.sphere(4, 9, 4, 2, 11, true, true);
        assertEquals(0, m.get(4, 9, 4));
        assertEquals(11, m.get(4, 11, 4));
        assertEquals(11, m.get(6, 9, 4));
        assertEquals(0, m.get(4, 8, 2));
        m.cylinder(4, 10, 10, 4, 1.5, 12, false);
        assertEquals(12, m.get(5, 10, 5));
        // Each cell holding 9 becomes 13, which includes the ring cell checked below.
        m.replace(9, 13);
        assertEquals(13, m.get(6, 6, 4));
        // x 20 lies outside the 9-wide model, so the set is dropped and get gives 0.
        m.set(20, 0, 0, 5);
        assertEquals(0, m.get(20, 0, 0));
    }

    @Test
    void placeClipsToTheRegionAndHeightsAndKeeps() {
        // A ground of -8 fills no stone, so the world holds only what is written here.
        FakeWorld w = new FakeWorld(0, 0, 3, 3, -8);
        int dirt = Palette.id("minecraft:dirt");
        // Model cell 1, 0, 1 placed at origin 2, 21, 2 lands on 3, 21, 3; it is KEEP, so this dirt
        // must survive.
        w.set(3, 21, 3, dirt);
        Model m = new Model(4, 4, 4);
        m.fill(0, 0, 0, 3, 3, 3, Palette.id("minecraft:glass"));
        m.set(1, 0, 1, Palette.KEEP);
        m.mob(0, 1, 0, "minecraft:drowned");
        m.mob(3, 1, 3, "minecraft:cod");
        m.frame(1, 1, 0, "north", "minecraft:map");
        // At origin 2, 21, 2 the model spans x and z 2..5 and y 21..24, beyond the world's x and z
        // of 3 and its top y of 23.
        m.place(w, 2, 21, 2);
        assertEquals("minecraft:glass", w.at(2, 21, 2));
        assertEquals("minecraft:glass", w.at(3, 23, 3));
        assertEquals("", w.at(4, 21, 4));
        assertEquals("", w.at(2, 24, 2));
        assertEquals("minecraft:dirt", w.at(3, 21, 3));
        // The cod would land at 5, 22, 5, outside the bounds, so it is dropped; the drowned lands
        // at 2, 22, 2 and the frame at 3, 22, 2.
        assertEquals(List.of("mob 2 22 2 minecraft:drowned", "frame 3 22 2 north minecraft:map"), w.marks);
    }

    @Test
    void foundationFillsDownToGround() {
        int cobble = Palette.id("minecraft:cobblestone"), water = Palette.id("minecraft:water");
        Model m = new Model(2, 1, 1);
        m.set(0, 0, 0, "minecraft:oak_planks");
        m.foundation(cobble, 10, false, true);
        // Ground 2 puts stone at y -8..1, so y 2..5 are empty apart from the water set at y 4.
        FakeWorld w = new FakeWorld(0, 0, 1, 0, 2);
        w.set(0, 4, 0, water);
        m.place(w, 0, 6, 0);
        // Air only: the water stops the column; under an empty bottom block there is none.
        assertEquals("minecraft:cobblestone", w.at(0, 5, 0));
        assertEquals("minecraft:water", w.at(0, 4, 0));
        // Column x 1 has an empty bottom cell, so it gets no foundation.
        assertEquals("", w.at(1, 5, 0));
        // With a depth of 3 from y 5, cobblestone reaches y 3, replacing the water at 4, and y 2
        // stays empty though it lies above the stone.
        m.foundation(cobble, 3, true, false);
        w = new FakeWorld(0, 0, 1, 0, 2);
        w.set(0, 4, 0, water);
        m.place(w, 0, 6, 0);
        assertEquals("minecraft:cobblestone", w.at(0, 4, 0));
        assertEquals("", w.at(0, 2, 0));
        assertEquals("minecraft:cobblestone", w.at(1, 5, 0));
    }

    @Test
    void paletteReusesIdsAndReservesKeep() {
        // Asking for the same text gives back the same id; a different property list gives another
        // id, and the id maps back to its text.
        short id = Palette.id("minecraft:sponge[wet=true]");
        assertEquals(id, Palette.id("minecraft:sponge[wet=true]"));
        assertNotEquals(id, Palette.id("minecraft:sponge"));
        assertEquals("minecraft:sponge[wet=true]", Palette.state(id));
        // Empty text maps to KEEP.
        assertEquals(Palette.KEEP, Palette.id(""));
    }
}
