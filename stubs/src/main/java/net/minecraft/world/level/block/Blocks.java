/*
 * Stand-in for Minecraft 1.20.1's Blocks: a few dozen vanilla blocks with their properties,
 * registered under their ids. Blocks the game has and this list lacks are missing on purpose: the
 * lib falls back from them to a known relative.
 */
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.Block.AIR;
import static net.minecraft.world.level.block.Block.PLANT;
import static net.minecraft.world.level.block.Block.SOLID;
import static net.minecraft.world.level.block.Block.THIN;
import static net.minecraft.world.level.block.Block.WATER;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The stub's blocks differ from the game's in the block entities they make. Chest and barrel
 * states get a plain container entity, and the furnace gets none.
 */
public final class Blocks {
    private Blocks() {}

    /**
     * Makes a plain RandomizableContainerBlockEntity for both chest and barrel, unlike the game,
     * where that class is abstract and chests and barrels make their own subclasses.
     */
    private static final BiFunction<BlockPos, BlockState, BlockEntity> CONTAINER = RandomizableContainerBlockEntity::new;

    /** AIR. */
    public static final Block f_50016_ = register("air", AIR, null);

    static {
        register("cave_air", AIR, null);
        register("void_air", AIR, null);
        register("water", WATER, null, LEVEL, 0);
        register("seagrass", PLANT, null);
        register("kelp", PLANT, null, AGE_25, 0);
        register("kelp_plant", PLANT, null);
        for (String id : new String[] {"stone", "granite", "diorite", "andesite", "dirt", "coarse_dirt",
                "sand", "red_sand", "gravel", "clay", "sandstone", "cobblestone", "mossy_cobblestone",
                "stone_bricks", "mossy_stone_bricks", "cracked_stone_bricks", "chiseled_stone_bricks",
                "bricks", "oak_planks", "spruce_planks", "dark_oak_planks", "glass", "white_wool",
                "black_wool", "red_wool", "glowstone", "sea_lantern", "prismarine", "prismarine_bricks",
                "dark_prismarine", "bookshelf", "crafting_table", "magma_block", "obsidian", "bedrock",
                "gold_block", "iron_block", "snow_block", "ice", "packed_ice"})
            register(id, SOLID, null);
        register("grass_block", SOLID, null, SNOWY, false);
        for (String id : new String[] {"oak_log", "spruce_log", "dark_oak_log"})
            register(id, SOLID, null, AXIS, Axis.Y);
        register("oak_leaves", SOLID, null, DISTANCE, 7, PERSISTENT, false, WATERLOGGED, false);
        for (String id : new String[] {"oak_slab", "spruce_slab", "stone_slab", "cobblestone_slab"})
            register(id, SOLID, null, SLAB_TYPE, SlabType.BOTTOM, WATERLOGGED, false);
        for (String id : new String[] {"oak_stairs", "spruce_stairs", "stone_brick_stairs", "cobblestone_stairs"})
            register(id, SOLID, null, HORIZONTAL_FACING, Direction.NORTH, HALF, Half.BOTTOM,
                STAIRS_SHAPE, StairsShape.STRAIGHT, WATERLOGGED, false);
        for (String id : new String[] {"oak_fence", "iron_bars"})
            register(id, SOLID, null, NORTH, false, EAST, false, SOUTH, false, WEST, false, WATERLOGGED, false);
        register("chest", SOLID, CONTAINER, HORIZONTAL_FACING, Direction.NORTH, CHEST_TYPE, ChestType.SINGLE,
            WATERLOGGED, false);
        register("barrel", SOLID, CONTAINER, FACING, Direction.NORTH, OPEN, false);
        register("spawner", SOLID, SpawnerBlockEntity::new);
        // Registered with no block entity here, so newBlockEntity gives null for it, unlike the
        // game's furnace, which holds a furnace block entity.
        register("furnace", SOLID, null, HORIZONTAL_FACING, Direction.NORTH, LIT, false);
        register("ladder", SOLID, null, HORIZONTAL_FACING, Direction.NORTH, WATERLOGGED, false);
        register("lantern", SOLID, null, HANGING, false, WATERLOGGED, false);
        register("sea_pickle", THIN, null, PICKLES, 1, WATERLOGGED, true);
        register("cobweb", THIN, null);
        register("torch", THIN, null);
        register("wall_torch", THIN, null, HORIZONTAL_FACING, Direction.NORTH);
    }

    private static Block register(String id, int kind, BiFunction<BlockPos, BlockState, BlockEntity> entity,
                                  Object... pairs) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation(id), new Block(kind, entity, pairs));
    }
}
