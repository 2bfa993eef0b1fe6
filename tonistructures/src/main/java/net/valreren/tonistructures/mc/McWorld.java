/*
 * Exposes one worldgen region to generation code through the World interface: an inclusive x/z
 * footprint plus the level's full height range. Block writes, reads, loot, mobs, item frames and
 * spawner setup all go through a WorldGenLevel, and each of these calls returns without effect
 * outside that box. Height queries choose live or worldgen heightmaps depending on whether the
 * level is a ServerLevel. The loot call and the spawner call both draw on the one RandomSource
 * passed in, so the order of those calls changes their results.
 */
package net.valreren.tonistructures.mc;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.World;

/** The generation world over a block: the {@link World} view the renderer
 * writes into. Every call is clamped to the block footprint.
 * Uses a shared mutable cursor, so it is not thread-safe. */
final class McWorld implements World {
    private final WorldGenLevel level;
    private final ChunkGenerator generator;
    private final RandomSource random;
    /**
     * Footprint bounds are inclusive on both ends. For example, minX=0 and maxX=15 accept x=15 but
     * reject x=16.
     */
    private final int minX, minZ, maxX, maxZ;
    /**
     * Reused by set, probe and is, which avoids allocating a position per block.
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

    @Override public int minX() { return minX; }
    @Override public int minZ() { return minZ; }
    @Override public int maxX() { return maxX; }
    @Override public int maxZ() { return maxZ; }

    @Override public int seaLevel() { return generator.getSeaLevel(); }
    @Override public int minY() { return level.getMinY(); }
    @Override public int maxY() { return level.getMaxY(); }
    @Override public long seed() { return level.getSeed(); }

    /**
     * The y range comes from the level's own min and max height, so only the footprint really
     * limits a column.
     */
    private boolean inside(int x, int y, int z) {
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ
                && y >= minY() && y <= maxY();
    }

    /**
     * A ServerLevel keeps live heightmaps, while a generating region only has the _WG variants.
     * Columns outside the footprint return Integer.MIN_VALUE as an out-of-range marker rather than
     * a height.
     */
    @Override
    public int surface(int x, int z) {
        return inside(x, minY(), z)
                ? level.getHeight(level instanceof ServerLevel
                        ? Heightmap.Types.WORLD_SURFACE : Heightmap.Types.WORLD_SURFACE_WG, x, z)
                : Integer.MIN_VALUE;
    }

    /**
     * OCEAN_FLOOR counts only motion-blocking blocks, so water columns are skipped and the result
     * is the seabed, not the water surface.
     */
    @Override
    public int floor(int x, int z) {
        return inside(x, minY(), z)
                ? level.getHeight(level instanceof ServerLevel
                        ? Heightmap.Types.OCEAN_FLOOR : Heightmap.Types.OCEAN_FLOOR_WG, x, z)
                : Integer.MIN_VALUE;
    }

    @Override
    public String biome(int x, int y, int z) {
        return McStates.biomeName(level.getBiome(new BlockPos(x, y, z)));
    }

    @Override
    public boolean biomeIs(int x, int y, int z, String idOrTag) {
        return McStates.biomeIs(level.getBiome(new BlockPos(x, y, z)), idOrTag);
    }

    @Override
    public void set(int x, int y, int z, int state) {
        // KEEP means leave the existing block. UPDATE_CLIENTS alone sends the change without
        // neighbour updates.
        if (state == Palette.KEEP || !inside(x, y, z)) return;
        level.setBlock(p.set(x, y, z), McStates.state(state), Block.UPDATE_CLIENTS);
    }

    @Override
    public int probe(int x, int y, int z) {
        // Outside the footprint this returns no flags at all, the same as an in-range block with
        // none set.
        if (!inside(x, y, z)) return 0;
        BlockState s = level.getBlockState(p.set(x, y, z));
        int flags = 0;
        if (s.isAir()) flags |= AIR;
        if (!s.getFluidState().isEmpty()) {
            flags |= FLUID;
            if (s.getFluidState().is(FluidTags.WATER)) flags |= WATER;
            if (s.getFluidState().isSource()) flags |= SOURCE;
        }
        if (McStates.motion(s)) flags |= MOTION;
        // p still holds the probed position from the getBlockState call above, so the collision
        // shape is taken at the same block.
        if (!s.getCollisionShape(level, p).isEmpty()) flags |= SOLID;
        if (s.canBeReplaced()) flags |= REPLACEABLE;
        return flags;
    }

    @Override
    public boolean is(int x, int y, int z, BlockSet blocks) {
        return inside(x, y, z)
                && McStates.matches(blocks, level.getBlockState(p.set(x, y, z)));
    }

    @Override
    public void loot(int x, int y, int z, String table) {
        BlockPos pos = new BlockPos(x, y, z);
        // A loot table can only be attached to a container block entity that already exists, so
        // the container block must be placed first.
        if (inside(x, y, z) && level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity) {
            RandomizableContainer.setBlockEntityLootTable(level, random, pos,
                    ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(table)));
        }
    }

    @Override
    public void removeEntities(int minX, int minZ, int maxX, int maxZ, String... entities) {
    }

    @Override
    public void mob(int x, int y, int z, String entity) {
        var type = McStates.entity(entity);
        if (type == null || !inside(x, y, z)) return;
        // create may return null, for example when the type cannot be spawned in this level.
        var e = type.create(level.getLevel(), EntitySpawnReason.STRUCTURE);
        if (e == null) return;
        // Centres the entity on the block, with yaw and pitch zero.
        e.snapTo(x + 0.5, y, z + 0.5, 0f, 0f);
        if (e instanceof Mob mob) {
            // finalizeSpawn applies equipment and variants for the local difficulty.
            // setPersistenceRequired then stops the structure mob from despawning.
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(new BlockPos(x, y, z)),
                    EntitySpawnReason.STRUCTURE, null);
            mob.setPersistenceRequired();
        }
        // Adds any passengers created during finalizeSpawn together with their mount.
        level.addFreshEntityWithPassengers(e);
    }

    @Override
    public void frame(int x, int y, int z, String facing, String item) {
        // byName returns null for an unknown facing, which skips the frame.
        Direction d = Direction.byName(facing);
        if (d == null || !inside(x, y, z)) return;
        ItemFrame frame = new ItemFrame(level.getLevel(), new BlockPos(x, y, z), d);
        // An empty item string, or an id that McStates cannot resolve, leaves the frame empty.
        var it = item.isEmpty() ? null : McStates.item(item);
        if (it != null) frame.setItem(new ItemStack(it), false);
        level.addFreshEntity(frame);
    }

    @Override
    public void spawner(int x, int y, int z, String entity) {
        var type = McStates.entity(entity);
        // Only configures a spawner block entity that is already there. The spawner block must be
        // set before this call.
        var be = inside(x, y, z) ? level.getBlockEntity(new BlockPos(x, y, z)) : null;
        if (type != null && be instanceof SpawnerBlockEntity spawner) {
            spawner.setEntityId(type, random);
        }
    }
}
