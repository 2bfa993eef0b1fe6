/*
 * Checks how McStates turns block names into game states, and what the lib's queries report. An
 * empty Game.start comes first, so the registries exist and ForgeEntry has been built. Properties
 * the block lacks or values it rejects are dropped and replaced by the defaults. Names fall back
 * along a chain, and alternatives split by a bar are tried in turn. An unknown name becomes stone
 * with a single log line, even when it is resolved twice.
 */
package net.valreren.tonistructures.mc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.TONIStructures;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Block names resolved to the game's states, and the lib's queries. */
class StatesTest {
    @BeforeAll
    static void start() {
        Game.start();
    }

    private static String state(String text) { return McStates.state(Palette.id(text)).toString(); }

    @Test
    void namesResolveWithPropertiesAndFallBack() {
        // The color property is dropped, and the invalid waterlogged value is replaced by false.
        assertEquals("minecraft:chest[facing=east,type=left,waterlogged=false]",
            state("chest[facing=east,type=left,color=red,waterlogged=maybe]"));
        // The name walks down the chain while the properties stay.
        assertEquals("minecraft:dark_oak_log[axis=x]", state("minecraft:stripped_dark_oak_log[axis=x]"));
        // A later alternative the game knows beats the fallback of an earlier one.
        assertEquals("minecraft:glass", state("minecraft:deepslate_bricks|minecraft:glass"));
        assertEquals("minecraft:stone", state("minecraft:mangrove_planks"));
        assertEquals("minecraft:stone", state("minecraft:mangrove_planks"));
        assertEquals(1, Game.log("no block for minecraft:mangrove_planks in Minecraft 1.20.1: stone").size());
    }

    @Test
    void libQueriesReadTheGameAndTarget() {
        assertTrue(TONIStructures.blocksMotion("minecraft:stone_bricks"));
        assertFalse(TONIStructures.blocksMotion("minecraft:cobweb"));
        assertFalse(TONIStructures.blocksMotion("minecraft:water"));
        assertTrue(TONIStructures.blockIds().contains("minecraft:spawner"));
        assertEquals("1.20.1", TONIStructures.minecraft());
        assertEquals("forge", TONIStructures.loader());
        assertTrue(TONIStructures.isAtLeast("1.20"));
        assertFalse(TONIStructures.isAtLeast("1.20.2"));
        TONIStructures.log("states test");
        // Lib messages carry the INFO level and the lib's display name in brackets.
        assertEquals("INFO [TONI's Structure Lib] states test", Game.log("states test").get(0));
    }
}
