/*
 * The block-state model and its rules: interning, the same-name wider-property lookup and
 * its errors, serialize, water and waterlogged, and blocksMotion's table and bridge.
 */
package net.valreren.bettershipwrecks.mc;

import static net.valreren.bettershipwrecks.mc.BlockStateProperties.AGE_25;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.CHEST_TYPE;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.FACING;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.HALF;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.HORIZONTAL_FACING;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.LEVEL;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.LEVEL_COMPOSTER;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.STAIRS_SHAPE;
import static net.valreren.bettershipwrecks.mc.BlockStateProperties.WATERLOGGED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BlockStateTest {

    /**
     * Default state of a new block with the given id and no properties.
     */
    private static BlockState state(String id) {
        return new Block(id).defaultBlockState();
    }

    @Test
    void wreckBlocksThroughTheModel() {
        // Property and value arguments alternate, and each value becomes that property's default.
        ChestBlock chest = new ChestBlock("minecraft:chest",
            ChestBlock.FACING, Direction.NORTH, CHEST_TYPE, ChestType.SINGLE, WATERLOGGED, false);
        BlockState s = chest.defaultBlockState().setValue(ChestBlock.FACING, Direction.EAST)
            .setValue(WATERLOGGED, true);
        // ChestBlock.FACING is read back through HORIZONTAL_FACING, found by the shared name
        // facing.
        assertEquals(Direction.EAST, s.getValue(HORIZONTAL_FACING));
        // Values print lowercased in bracketed name=value pairs, and waterlogged true gives the
        // state water.
        assertEquals("minecraft:chest[facing=east,type=single,waterlogged=true]", s.serialize());
        assertFalse(s.getFluidState().isEmpty());
        assertTrue(s.blocksMotion());
        assertTrue(Blocks.CAVE_AIR.defaultBlockState().isAir());
        // This block declares nothing but its id, so the wool tag is judged from the id alone.
        assertTrue(state("minecraft:white_wool").is(BlockTags.WOOL));
    }

    @Test
    void equalStatesAreOneInstancePerBlock() {
        // Same block and same values give one instance: setting the current value returns the
        // state itself, and setting 0 again returns the default state.
        BlockState a = Blocks.KELP.defaultBlockState().setValue(AGE_25, 7);
        assertSame(a, Blocks.KELP.defaultBlockState().setValue(AGE_25, 7));
        assertSame(a, a.setValue(AGE_25, 7));
        assertSame(Blocks.KELP.defaultBlockState(), a.setValue(AGE_25, 0));
        // A second Block with the same id interns on its own, so sameness holds per Block object,
        // not per id.
        assertNotSame(a, new Block("minecraft:kelp", AGE_25, 0).defaultBlockState().setValue(AGE_25, 7));
    }

    @Test
    void sameNamedNarrowerPropertyFindsTheWiderOne() {
        // Water declares LEVEL, yet setting LEVEL_COMPOSTER on it finds LEVEL by name, and 8 reads
        // back through LEVEL.
        assertEquals(8, Blocks.WATER.defaultBlockState().setValue(LEVEL_COMPOSTER, 8).getValue(LEVEL));
        // The barrel declares FACING and still reports HORIZONTAL_FACING.
        assertTrue(new BarrelBlock("minecraft:barrel", FACING, Direction.UP).defaultBlockState()
            .hasProperty(HORIZONTAL_FACING));
        // The name match works one way only: a block that declared LEVEL_COMPOSTER rejects LEVEL,
        // and one that declared AnvilBlock.FACING rejects FACING, each naming its block id in the
        // message.
        BlockState composter = new Block("minecraft:composter", LEVEL_COMPOSTER, 0).defaultBlockState();
        assertEquals("Cannot get property level as it does not exist in Block{minecraft:composter}",
            assertThrows(IllegalArgumentException.class, () -> composter.getValue(LEVEL)).getMessage());
        BlockState anvil = new AnvilBlock("minecraft:anvil", AnvilBlock.FACING, Direction.NORTH)
            .defaultBlockState();
        assertEquals("Cannot set property facing as it does not exist in Block{minecraft:anvil}",
            assertThrows(IllegalArgumentException.class, () -> anvil.setValue(FACING, Direction.UP))
                .getMessage());
    }

    @Test
    void serializeListsPropertiesInDeclarationOrder() {
        // A state with no properties serializes as the bare id, with no brackets.
        assertEquals("minecraft:cobweb", Blocks.COBWEB.defaultBlockState().serialize());
        // The serialized order is the order the properties were passed in.
        Block stairs = new Block("minecraft:oak_stairs", HORIZONTAL_FACING, Direction.WEST,
            HALF, Half.TOP, STAIRS_SHAPE, StairsShape.INNER_LEFT, WATERLOGGED, false);
        assertEquals("minecraft:oak_stairs[facing=west,half=top,shape=inner_left,waterlogged=false]",
            stairs.defaultBlockState().serialize());
    }

    @Test
    void waterPlantsAndWaterloggedStatesHoldWater() {
        // These four hold water by default without any waterlogged property.
        for (Block b : List.of(Blocks.WATER, Blocks.SEAGRASS, Blocks.KELP, Blocks.KELP_PLANT)) {
            assertEquals(FluidState.WATER, b.defaultBlockState().getFluidState());
        }
        BlockState lantern = new LanternBlock("minecraft:lantern",
            LanternBlock.HANGING, false, WATERLOGGED, false).defaultBlockState();
        // The lantern holds water only while waterlogged is true.
        assertTrue(lantern.getFluidState().isEmpty());
        assertEquals(FluidState.WATER, lantern.setValue(WATERLOGGED, true).getFluidState());
        assertTrue(state("minecraft:sand").getFluidState().isEmpty());
    }

    @Test
    void motionComesFromTheTableOrAnInstalledBridge() {
        for (Block b : List.of(Blocks.AIR, Blocks.WATER, Blocks.SEAGRASS, Blocks.KELP_PLANT,
                Blocks.COBWEB, Blocks.SNOW)) {
            // The block id is the failure message, naming whichever block broke the rule.
            assertFalse(b.defaultBlockState().blocksMotion(), b.id);
        }
        // A coral plant does not block motion while a coral block does, each judged from its id
        // alone.
        assertFalse(state("minecraft:brain_coral").blocksMotion());
        assertTrue(state("minecraft:brain_coral_block").blocksMotion());
        assertTrue(state("minecraft:oak_planks").blocksMotion());
        // An installed bridge replaces the table outright: cobweb now blocks motion and planks no
        // longer do.
        Natives.install(s -> s.is(Blocks.COBWEB));
        try {
            assertTrue(Blocks.COBWEB.defaultBlockState().blocksMotion());
            assertFalse(state("minecraft:oak_planks").blocksMotion());
        } finally {
            // Installing null returns to the table, so later tests are not judged by this bridge.
            Natives.install(null);
        }
    }
}
