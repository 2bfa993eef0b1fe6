/*
 * Builds a flat ocean with seed 7 and generates the tower over a radius of two chunks around chunk
 * 0, 0. It then checks the placed blocks, marks, foundation and entities, the saving and loading
 * of pieces, Vanilla.replace, entity removal and how failing defs are handled. Most tests read
 * that shared level, so they depend on the BeforeAll step having run. The removal and error tests
 * build their own levels, with seeds 3 and 5, so their changes never reach it. Log checks use text
 * naming each test's own def, because Game's log gathers lines from all test classes.
 */
package net.valreren.tonistructures.mc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Model;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.api.Terrain;
import net.valreren.tonistructures.api.Vanilla;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Start, generation, saved pieces, Vanilla.replace, crash isolation and removeEntities, on a
 * generated flat ocean.
 */
class GenerationTest {
    static final StructureDef TOWER = new Game.Tower("tests:tower");
    /**
     * Its plan throws in every chunk, so every chunk's attempt fails.
     */
    static final StructureDef BROKEN = new StructureDef("tests:broken") {
        @Override public Plan plan(Start s, Terrain t) { throw new IllegalStateException("no plan"); }
        @Override public Model build(Plan p) { return null; }
    };
    /**
     * Plans exactly like the tower but throws when building, so the failure comes after planning
     * succeeds.
     */
    static final StructureDef BRITTLE = new Game.Tower("tests:brittle") {
        @Override public Model build(Plan p) { throw new IllegalStateException("no model"); }
    };
    static ServerLevel level;
    static int built;

    @BeforeAll
    static void generate() {
        // All three defs are registered here because registration after start counts as late, but
        // only the tower is generated on this level.
        Game.start(TOWER, BROKEN, BRITTLE);
        level = Game.level(7);
        Game.generate(level, 2, TOWER);
        // The count is taken right after generation, before other tests add lines that might
        // match.
        built = Game.log("built tests:tower at 15 63 15 (tall)").size();
    }

    private static String state(int x, int y, int z) { return Game.state(level, x, y, z); }

    private static List<CompoundTag> entities(int cx, int cz) { return level.m_6325_(cx, cz).m_63292_(); }

    @Test
    void startRegistersTypesAndWarnsOfLateDefs() {
        ResourceLocation id = new ResourceLocation("tests:tower");
        assertNotNull(Game.types.m_7745_(id).m_226880_());
        assertNotNull(Game.pieces.m_7745_(id));
        // Registering after start is expected to log a late warning exactly once.
        TONIStructures.register(new Game.Tower("tests:late"));
        assertEquals(1, Game.log("tests:late was registered after the registries closed").size());
    }

    @Test
    void generatesBlocksMarksAndFoundation() {
        // This is the box's corner: center 15 minus 3 gives 12, and the base is at the water
        // height of 63.
        assertEquals("minecraft:stone_bricks", state(12, 63, 12));
        assertEquals("minecraft:air", state(14, 65, 14));
        // The chest sits at model 3, 1, 3, which becomes 12+3, 63+1, 12+3.
        assertEquals("minecraft:chest[facing=east,type=single,waterlogged=false]", state(15, 64, 15));
        assertEquals("minecraft:cracked_stone_bricks", state(15, 68, 15));
        assertEquals(new ResourceLocation("minecraft:chests/shipwreck_treasure"),
            ((RandomizableContainerBlockEntity) level.m_7702_(new BlockPos(15, 64, 15))).lootTable());
        // The spawner sits at model 1, 1, 1, which becomes 13, 64, 13.
        assertEquals("minecraft:drowned",
            ((SpawnerBlockEntity) level.m_7702_(new BlockPos(13, 64, 13))).entityType().toString());
        // The foundation fills the water under the box, 8 deep.
        assertEquals("minecraft:cobblestone", state(18, 55, 18));
        assertEquals("minecraft:water[level=0]", state(18, 54, 18));
        // The frame at model 3, 2, 1 lands at 15, 65, 13, inside chunk 0, 0.
        CompoundTag frame = entities(0, 0).get(0);
        assertEquals("minecraft:item_frame", frame.m_128461_("id"));
        assertEquals(3, frame.m_128451_("Facing"));
        assertEquals("minecraft:compass", frame.m_128469_("Item").m_128461_("id"));
        // The drowned at model 5, 1, 5 lands at block 17, which is in chunk 1, 1, and its position
        // of 17.5 is the center of that block.
        CompoundTag mob = entities(1, 1).get(0);
        assertEquals("minecraft:drowned", mob.m_128461_("id"));
        assertEquals(17.5, mob.m_128437_("Pos", 6).m_128772_(0));
        assertEquals(true, mob.m_128471_("PersistenceRequired"));
        // Four chunk passes place the tower; the one holding its center logs it.
        assertEquals(1, built);
    }

    @Test
    void pieceSavesAndLoadsBackOrUpgrades() {
        // The tower is reached through chunk 1, 1, one of the chunks it spans.
        StructurePiece piece = level.m_215010_().m_220477_(new ChunkPos(1, 1), s -> true).get(0).m_73602_().get(0);
        StructurePieceSerializationContext ctx = new StructurePieceSerializationContext(Game.pieces);
        CompoundTag tag = piece.m_192646_(ctx);
        Plan back = ((McPiece) Game.pieces.m_7745_(new ResourceLocation(tag.m_128461_("id"))).m_210042_(ctx, tag)).plan();
        // The plan comes back unchanged, with the seed equal to the world seed of 7 and the
        // variant tall.
        assertEquals("12 63 12 7 6 7 7 tall", text(back));
        // Without Variant and with Old present, loading goes through Tower.load, which turns seed
        // 7 into 8 and the variant into short.
        tag.m_128473_("Variant");
        tag.m_128359_("Old", "short");
        assertEquals("12 63 12 7 6 7 8 short", text(((McPiece) Game.pieces.m_7745_(
            new ResourceLocation("tests:tower")).m_210042_(ctx, tag)).plan()));
    }

    private static String text(Plan p) {
        return p.x + " " + p.y + " " + p.z + " " + p.sizeX + " " + p.sizeY + " " + p.sizeZ + " " + p.seed + " " + p.variant;
    }

    @Test
    void removesListedEntitiesWithinBounds() {
        // Seed 3 gives a separate level, so the shared level keeps its drowned for the other
        // tests.
        ServerLevel l = Game.level(3);
        Game.generate(l, 1, TOWER);
        new McWorld(l, l.m_7726_().m_8481_(), l.m_213780_(), 17, 16, 31, 31).removeEntities(17, 16, 31, 31,
            "minecraft:drowned", "minecraft:cod");
        // The drowned at x 17.5 goes; the cod at 16.5 stands outside the bounds.
        List<CompoundTag> left = l.m_6325_(1, 1).m_63292_();
        assertEquals(1, left.size());
        assertEquals("minecraft:cod", left.get(0).m_128461_("id"));
    }

    @Test
    void vanillaReplaceScansColumnsDown() {
        // Columns -40 to -30 lie far from the tower, which spans 12 to 18, so the shared level's
        // checks are not affected.
        McWorld w = new McWorld(level, level.m_7726_().m_8481_(), level.m_213780_(), -32, -32, -29, -29);
        Vanilla.replace(w, -40, -40, -30, -30, 70, -60, BlockSet.of("minecraft:water", "minecraft:stone"),
            Palette.id("minecraft:glass"), 60);
        // Water is replaced; below 60 the grass ends the column before the stone.
        assertEquals("minecraft:glass", state(-30, 55, -30));
        assertEquals("minecraft:stone", state(-30, 40, -30));
        // Column -28 is outside the bound of -30, so its water stays.
        assertEquals("minecraft:water[level=0]", state(-28, 55, -28));
        Vanilla.replace(w, -32, -32, -32, -32, 70, -64, BlockSet.allBut("minecraft:air", "minecraft:bedrock"),
            Palette.id("minecraft:sand"), -64);
        // All but air and bedrock turns the solid column to sand, down to the floor at -64, while
        // bedrock and air above the water stay.
        assertEquals("minecraft:sand", state(-32, 40, -32));
        assertEquals("minecraft:bedrock", state(-32, -64, -32));
        assertEquals("minecraft:air", state(-32, 70, -32));
    }

    @Test
    void throwingStructuresAreSkippedAndCounted() {
        ServerLevel l = Game.level(5);
        // Both defs are generated over 25 chunks. The test expects one detailed error line for
        // each def and a single line reporting ten errors for the broken one.
        Game.generate(l, 2, BROKEN, BRITTLE);
        assertEquals(1, Game.log("error planning tests:broken").size());
        assertEquals(1, Game.log("10 errors in tests:broken").size());
        assertEquals(1, Game.log("error building tests:brittle").size());
        // Nothing is placed where the tower's chest would be, so the brittle def's failed build
        // left no block entity.
        assertNull(l.m_7702_(new BlockPos(15, 64, 15)));
    }
}
