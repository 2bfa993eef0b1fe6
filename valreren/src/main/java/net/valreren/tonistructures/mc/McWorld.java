/*
 * Lets structure code read and write a world-generation level through integer coordinates and
 * packed state ids. Every block read or write first passes inside, which limits x and z to the
 * bounds given at construction and y to minY..maxY. Out-of-range writes are dropped, and reads
 * return 0, false or Integer.MIN_VALUE. Heights use the non-WG heightmap types when the level is a
 * ServerLevel and the WG types otherwise. Loot seeds and spawner setup draw from the shared
 * random, so the order of calls changes the results.
 */
package net.valreren.tonistructures.mc;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.World;

/**
 * A {@link World} backed by a {@link WorldGenLevel}. Reads and writes outside the given x/z
 * bounds or the level's height range are ignored.
 */
final class McWorld implements World {
    private final WorldGenLevel level;
    private final ChunkGenerator generator;
    private final RandomSource random;
    private final int minX, minZ, maxX, maxZ;
    /**
     * Reused by set, probe and is so no position is allocated per call; every use overwrites it
     * before reading.
     */
    private final BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();

    McWorld(WorldGenLevel level, ChunkGenerator generator, RandomSource random,
            int minX, int minZ, int maxX, int maxZ) {
        this.level = level;
        this.generator = generator;
        this.random = random;
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
    }

    @Override
    public int minX() {
        return minX;
    }

    @Override
    public int minZ() {
        return minZ;
    }

    @Override
    public int maxX() {
        return maxX;
    }

    @Override
    public int maxZ() {
        return maxZ;
    }

    @Override
    public int seaLevel() {
        return generator.m_6337_();
    }

    @Override
    public int minY() {
        return level.m_141937_();
    }

    @Override
    public int maxY() {
        // Minus one makes maxY inclusive, which inside relies on when it tests y <= maxY().
        return level.m_151558_() - 1;
    }

    @Override
    public long seed() {
        return level.m_7328_();
    }

    private boolean inside(int x, int y, int z) {
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ
                && y >= minY() && y <= maxY();
    }

    @Override
    public int surface(int x, int z) {
        // Passing minY as y means only x and z decide; with bounds 0..15, for example, x = 16
        // returns Integer.MIN_VALUE without reading the level.
        return inside(x, minY(), z)
                ? level.m_6924_(level instanceof ServerLevel
                        ? Heightmap.Types.WORLD_SURFACE
                        : Heightmap.Types.WORLD_SURFACE_WG, x, z)
                : Integer.MIN_VALUE;
    }

    @Override
    public int floor(int x, int z) {
        return inside(x, minY(), z)
                ? level.m_6924_(level instanceof ServerLevel
                        ? Heightmap.Types.OCEAN_FLOOR
                        : Heightmap.Types.OCEAN_FLOOR_WG, x, z)
                : Integer.MIN_VALUE;
    }

    @Override
    public String biome(int x, int y, int z) {
        // Biome lookups skip inside, so they answer for any position, including one outside the
        // x/z bounds.
        return McStates.biomeName(this.level.m_204166_(new BlockPos(x, y, z)));
    }

    @Override
    public boolean biomeIs(int x, int y, int z, String idOrTag) {
        return McStates.biomeIs(this.level.m_204166_(new BlockPos(x, y, z)), idOrTag);
    }

    @Override
    public void set(int x, int y, int z, int state) {
        // State 0 never writes, so a zero entry leaves the existing block in place.
        if (state != Palette.KEEP && inside(x, y, z)) {
            level.m_7731_(p.m_122178_(x, y, z), McStates.state(state), 2);
        }
    }

    @Override
    public int probe(int x, int y, int z) {
        if (!inside(x, y, z)) {
            return 0;
        }
        var s = level.m_8055_(p.m_122178_(x, y, z));
        // Builds a bit set in which AIR, FLUID, MOTION, SOLID and REPLACEABLE are tested
        // independently, while WATER and SOURCE can only appear together with FLUID because they
        // are checked inside its branch. Outside the bounds the result is 0, the same as a position
        // with no flags.
        int f = 0;
        if (s.m_60795_()) {
            f |= AIR;
        }
        if (!s.m_60819_().m_76178_()) {
            f |= FLUID;
            if (s.m_60819_().m_205070_(FluidTags.f_13131_)) {
                f |= WATER;
            }
            if (s.m_60819_().m_76170_()) {
                f |= SOURCE;
            }
        }
        if (McStates.motion(s)) {
            f |= MOTION;
        }
        if (!s.m_60812_(level, p).m_83281_()) {
            f |= SOLID;
        }
        if (s.m_247087_()) {
            f |= REPLACEABLE;
        }
        return f;
    }

    @Override
    public boolean is(int x, int y, int z, BlockSet blocks) {
        return inside(x, y, z) && McStates.matches(blocks, level.m_8055_(p.m_122178_(x, y, z)));
    }

    @Override
    public void loot(int x, int y, int z, String table) {
        BlockPos pos = new BlockPos(x, y, z);
        // inside is tested first, so the block entity is never fetched outside the bounds; nothing
        // happens unless it is a RandomizableContainerBlockEntity.
        if (inside(x, y, z) && level.m_7702_(pos) instanceof RandomizableContainerBlockEntity c) {
            // Each call draws a fresh seed from the shared random.
            c.m_59626_(new ResourceLocation(table), random.m_188505_());
        }
    }

    @Override
    public void mob(int x, int y, int z, String entity) {
        var type = McStates.entity(entity);
        if (type == null || !inside(x, y, z)) {
            return;
        }
        Entity e = type.m_20615_(level.m_6018_());
        if (e == null) {
            return;
        }
        // Centres the entity on the block by adding 0.5 to x and z, while y stays at the block's
        // base.
        e.m_7678_(x + 0.5, y, z + 0.5, 0, 0);
        if (e instanceof Mob m) {
            // Only Mob instances get this setup with MobSpawnType.STRUCTURE; other entities are
            // added exactly as created.
            m.m_6518_(level, level.m_6436_(new BlockPos(x, y, z)), MobSpawnType.STRUCTURE, null, null);
            m.m_21530_();
        }
        level.m_47205_(e);
    }

    @Override
    public void frame(int x, int y, int z, String facing, String item) {
        Direction d = Direction.m_122402_(facing);
        if (d == null || !inside(x, y, z)) {
            return;
        }
        ItemFrame frame = new ItemFrame(level.m_6018_(), new BlockPos(x, y, z), d);
        // An empty item string, or one McStates cannot resolve, still places the frame but leaves
        // it empty.
        var it = item.isEmpty() ? null : McStates.item(item);
        if (it != null) {
            frame.m_31789_(new ItemStack(it), false);
        }
        level.m_7967_(frame);
    }

    @Override
    public void removeEntities(int minX, int minZ, int maxX, int maxZ, String... entities) {
        List<String> types = Arrays.asList(entities);
        // Only the generating chunk at this world's minimum corner is examined, where entities
        // wait as saved records. The parameters shadow the fields, hence this.
        if (!(level.m_6325_(this.minX >> 4, this.minZ >> 4) instanceof ProtoChunk chunk)) {
            return;
        }
        chunk.m_63292_().removeIf(tag -> {
            if (!types.contains(tag.m_128461_("id"))) {
                return false;
            }
            ListTag pos = tag.m_128437_("Pos", 6);
            // An inclusive block bound becomes a half-open double range, and y is ignored.
            double x = pos.m_128772_(0), z = pos.m_128772_(2);
            return x >= minX && x < maxX + 1 && z >= minZ && z < maxZ + 1;
        });
    }

    @Override
    public void spawner(int x, int y, int z, String entity) {
        var type = McStates.entity(entity);
        // The spawner is set up only when the entity name resolves and the block there is already
        // a SpawnerBlockEntity; otherwise the call does nothing.
        var be = inside(x, y, z) ? level.m_7702_(new BlockPos(x, y, z)) : null;
        if (type != null && be instanceof SpawnerBlockEntity sp) {
            sp.m_252803_(type, random);
        }
    }
}
