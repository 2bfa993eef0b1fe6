/*
 * The game's part for the lib's tests, on the stand-ins: FML constructing ForgeEntry once, the
 * registry and command events, a flat ocean level, the generation of its chunks, and the lib's
 * log lines.
 */
package net.valreren.tonistructures.mc;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.valreren.tonistructures.api.Model;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Saved;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.api.Terrain;
import net.valreren.tonistructures.forge.ForgeEntry;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configurator;

final class Game {
    /**
     * Each entry is the level, a space and the formatted message. Lines from every test class
     * gather here, so tests match on text that names their own def, and reads and writes lock on
     * the list itself.
     */
    static final List<String> LOG = new ArrayList<>();
    /**
     * Set by start and replaced on each call. The generate method and the tests read them, so
     * start has to run first.
     */
    static Registry<StructureType<?>> types;
    static Registry<StructurePieceType> pieces;

    static {
        // Needs the core Logger type, since only it accepts an added appender.
        Logger logger = (Logger) LogManager.getLogger("tonistructures");
        // Has no filter and no layout, and reads only the level and the formatted message of each
        // event.
        AbstractAppender appender = new AbstractAppender("tests", null, null, true, null) {
            @Override public void append(LogEvent e) {
                synchronized (LOG) { LOG.add(e.getLevel() + " " + e.getMessage().getFormattedMessage()); }
            }
        };
        // Log4j does not append through an appender that has not been started, so this comes
        // before it is attached.
        appender.start();
        logger.addAppender(appender);
        // INFO lets the lib's plain messages through, which StatesTest expects with the INFO
        // prefix.
        Configurator.setLevel("tonistructures", Level.INFO);
        // Constructed after the appender is attached, so anything logged while it is built is
        // captured.
        new ForgeEntry();
    }

    private Game() {}

    /** Registers the defs, then posts the registry events as FML does after construction. */
    static void start(StructureDef... defs) {
        // The defs go in before the registry events are posted. A def registered after this point
        // is reported as late, which GenerationTest checks.
        for (StructureDef def : defs) TONIStructures.register(def);
        // Each call makes fresh registries, so a test sees only the defs from its own start call.
        types = new Registry<>(Registries.f_256938_);
        pieces = new Registry<>(Registries.f_256786_);
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(Registries.f_256938_, types));
        // Piece types are posted after structure types, in the same order each time.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(Registries.f_256786_, pieces));
    }

    static CommandDispatcher<CommandSourceStack> commands() {
        CommandDispatcher<CommandSourceStack> d = new CommandDispatcher<>();
        // Each call gives a new dispatcher, filled by whatever listens for the command event on
        // the Forge bus.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(d));
        return d;
    }

    /** Flat ocean: the ground's first free height is 50, the water's 63. */
    static ServerLevel level(long seed) {
        // The is_ocean tag is what lets the "#minecraft:is_ocean" biome setting in generate match
        // this biome.
        Holder<net.minecraft.world.level.biome.Biome> ocean = new Holder<>(
            ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("ocean")),
            Set.of(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("is_ocean"))));
        return new ServerLevel(seed, new ChunkGenerator(new BiomeSource(ocean), 50, 63), Difficulty.NORMAL);
    }

    /** Generates the chunks within radius of chunk 0, 0 with the defs' structures. */
    static void generate(ServerLevel level, int radius, StructureDef... defs) {
        // One settings object is shared by every def, so all of them are limited to ocean biomes.
        JsonObject settings = new JsonObject();
        settings.addProperty("biomes", "#minecraft:is_ocean");
        List<Structure> structures = new ArrayList<>();
        // This needs the def to be registered by an earlier start call, because its type comes
        // from the types registry.
        for (StructureDef def : defs) structures.add(types.m_7745_(McTypes.id(def)).m_226880_().parse(settings));
        ChunkGenerator g = level.m_7726_().m_8481_();
        // All structure starts in the square come before any decoration, so a structure crossing a
        // chunk border is known in every chunk it reaches. A radius of 2 covers chunks -2 to 2 on
        // both axes, which is 25 chunks.
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) g.createStructures(structures, level, new ChunkPos(x, z));
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) g.applyBiomeDecoration(level, new ChunkPos(x, z));
    }

    /**
     * A 7x6x7 box standing on the water at the corner of chunk 0, 0, reaching into chunk 1, 1,
     * with a mark of each kind, a foundation and a block the stand-in game lacks.
     */
    static class Tower extends StructureDef {
        Tower(String id) { super(id); }

        /**
         * Plans only from chunk 0, 0. Block 15 of that chunk is the center, so a width of 7 spans
         * blocks 12 to 18 on x and z. The base sits at the surface height, 63 on the flat ocean.
         */
        @Override public Plan plan(Start s, Terrain t) {
            // Returning null means no start in this chunk, so one tower is planned per level.
            if (s.chunkX != 0 || s.chunkZ != 0) return null;
            int x = s.blockX(15), z = s.blockZ(15);
            return Plan.centered(x, t.surface(x, z), z, 7, 6, 7, s.worldSeed, "tall");
        }

        @Override public Model build(Plan plan) {
            Model m = new Model(7, 6, 7);
            // The outer shell is stone bricks and the inside is air, from model corner 0, 0, 0 to
            // 6, 5, 6.
            m.box(0, 0, 0, 6, 5, 6, Palette.id("minecraft:stone_bricks"), Palette.id("minecraft:air"));
            // GenerationTest reads this block back as cracked_stone_bricks at 15, 68, 15.
            m.set(3, 5, 3, "minecraft:cracked_deepslate_bricks");
            m.chest(3, 1, 3, "east", "minecraft:chests/shipwreck_treasure");
            m.spawner(1, 1, 1, "minecraft:drowned");
            m.mob(5, 1, 5, "minecraft:drowned");
            m.mob(4, 1, 5, "minecraft:cod");
            m.frame(3, 2, 1, "south", "minecraft:compass");
            // Eight deep under a base of 63 fills the water down to 55 and leaves 54 as water.
            m.foundation(Palette.id("minecraft:cobblestone"), 8, true, false);
            return m;
        }

        /** A piece saved without Variant kept its variant under Old. */
        @Override public Plan load(Plan settled, Saved store) {
            // This is used only when Old is present: the seed is the stored Seed plus one, so 7
            // becomes 8, and the variant is taken from Old.
            return store.has("Old") ? new Plan(settled.x, settled.y, settled.z, settled.sizeX, settled.sizeY,
                settled.sizeZ, store.getLong("Seed") + 1, store.getString("Old")) : null;
        }
    }

    /**
     * Returns the state as text, so tests compare it against names with their properties.
     */
    static String state(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).toString();
    }

    static List<String> log(String part) {
        // Returns a copy taken under the lock, so appends made later do not show up in it.
        synchronized (LOG) { return LOG.stream().filter(l -> l.contains(part)).toList(); }
    }
}
