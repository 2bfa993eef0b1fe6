/*
 * Exposes a live level to the engine through a fixed window. Most reads and writes first pass
 * inside(), which checks x and z against the stored bounds and y against the level's height range.
 * Out-of-window calls return 0, false or Integer.MIN_VALUE, or do nothing. Block writes resolve
 * palette ids through LegacyStates and may prune a proto chunk's light positions by reflection.
 * probe packs a block's traits into bit flags, and the other methods place loot tables, mobs, item
 * frames and spawner types, or strip stored entities from a proto chunk.
 */
package net.valreren.tonistructures.legacy;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1533;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2839;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_5281;
import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.World;

/**
 * The live level as the engine sees it, limited to a horizontal window; reads and
 * writes outside it are ignored.
 */
final class LegacyWorld implements World {

    private final class_5281 level;
    private final Object generator;
    private final int minX;
    private final int minZ;
    private final int maxX;
    private final int maxZ;
    /**
     * One mutable position is reused by set, probe and is, so concurrent calls on one instance
     * would overwrite each other's position.
     */
    private final class_2338.class_2339 cursor = new class_2338.class_2339();

    /**
     * Chunk coordinates become an inclusive 16-block window: chunkX = 2 gives minX 32 and maxX 47,
     * and chunkX = -1 gives -16 to -1.
     */
    LegacyWorld(class_5281 level, Object generator, int chunkX, int chunkZ) {
        this(level, generator, chunkX << 4, chunkZ << 4, (chunkX << 4) + 15, (chunkZ << 4) + 15);
    }

    /** Bounds given directly, so the window need not be a single chunk. */
    LegacyWorld(class_5281 level, Object generator, int minX, int minZ, int maxX, int maxZ) {
        this.level = level;
        this.generator = generator;
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
    }

    @Override public int minX() { return minX; }
    @Override public int minZ() { return minZ; }
    @Override public int maxX() { return maxX; }
    @Override public int maxZ() { return maxZ; }
    @Override public int minY() { return level.method_31607(); }
    @Override public int maxY() { return level.method_31600() - 1; }
    @Override public int seaLevel() { return level.method_8615(); }
    @Override public long seed() { return level.method_8412(); }

    private boolean inside(int x, int y, int z) {
        // All six bounds are inclusive; y is checked against the level's current height range
        // rather than a stored value.
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ && y >= minY() && y <= maxY();
    }

    @Override public int surface(int x, int z) {
        // Only x and z are really tested, since minY() is passed as a y within range. Outside the
        // window the result is Integer.MIN_VALUE. A class_3218 level uses field_13202; any other
        // level uses field_13194.
        return inside(x, minY(), z)
                ? level.method_8624(level instanceof class_3218
                        ? class_2902.class_2903.field_13202 : class_2902.class_2903.field_13194, x, z)
                : Integer.MIN_VALUE;
    }

    @Override public int floor(int x, int z) {
        // Same window check and sentinel as surface, with field_13200 for a class_3218 level and
        // field_13195 otherwise.
        return inside(x, minY(), z)
                ? level.method_8624(level instanceof class_3218
                        ? class_2902.class_2903.field_13200 : class_2902.class_2903.field_13195, x, z)
                : Integer.MIN_VALUE;
    }

    @Override public String biome(int x, int y, int z) {
        // There is no window check here: the biome is read from the level at any position, and an
        // entry without a key yields the empty string.
        return level.method_23753(new class_2338(x, y, z)).method_40230()
                .map(key -> key.method_29177().toString()).orElse("");
    }

    /** Tags are not resolved here and never match; bare ids default to the minecraft namespace. */
    @Override public boolean biomeIs(int x, int y, int z, String idOrTag) {
        return !idOrTag.startsWith("#") && biome(x, y, z)
                .equals(idOrTag.indexOf(':') < 0 ? "minecraft:" + idOrTag : idOrTag);
    }

    @Override public void set(int x, int y, int z, int paletteId) {
        if (paletteId == Palette.KEEP || !inside(x, y, z)) return;
        final class_2680 state = LegacyStates.state(paletteId);
        // The cursor is positioned here and used again by method_8652 on the next line, so the
        // previous state is read before it is overwritten.
        final class_2680 previous = level.method_8320(cursor.method_10103(x, y, z));
        level.method_8652(cursor, state, 2);
        // A light source replaced by a non-emitting block is dropped from the chunk's
        // pending light positions.
        if (previous.method_26213() > 0 && state.method_26213() == 0)
            forgetLight(level.method_8392(x >> 4, z >> 4), new class_2338(x, y, z));
    }

    // The proto chunk's list of light positions is private, so it is found reflectively.
    // If it cannot be found or accessed, no further attempts are made.
    private static volatile Field lights;
    private static volatile boolean noLights;

    /**
     * Only a class_2839 chunk is handled; once noLights is set, every later call returns at once.
     */
    private static void forgetLight(class_2791 chunk, class_2338 pos) {
        if (!(chunk instanceof class_2839) || noLights) return;
        try {
            Field field = lights;
            if (field == null) {
                // Picks a List field whose generic type names class_2338; if several match, the
                // last one returned by getDeclaredFields is used.
                for (Field candidate : class_2839.class.getDeclaredFields()) {
                    if (List.class.isAssignableFrom(candidate.getType())
                            && candidate.getGenericType().getTypeName().contains(class_2338.class.getName())) {
                        candidate.setAccessible(true);
                        field = candidate;
                    }
                }
                if (field == null) { noLights = true; return; }
                // The field is cached so that the scan stops once one call has stored it;
                // concurrent first calls may each scan.
                lights = field;
            }
            ((List<?>) field.get(chunk)).remove(pos);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Any reflection or runtime failure, including a list that rejects removal, disables
            // light pruning for all later calls.
            noLights = true;
        }
    }

    @Override public int probe(int x, int y, int z) {
        // Outside the window the result is 0, the same value as a position with no flag set, so
        // callers cannot tell the two apart.
        if (!inside(x, y, z)) return 0;
        final class_2680 state = level.method_8320(cursor.method_10103(x, y, z));
        // WATER and SOURCE are only ever set together with FLUID.
        int flags = 0;
        if (state.method_26215()) flags |= AIR;
        if (!state.method_26227().method_15769()) {
            flags |= FLUID;
            if (state.method_26227().method_15767(class_3486.field_15517)) flags |= WATER;
            if (state.method_26227().method_15771()) flags |= SOURCE;
        }
        if (state.method_26207().method_15801()) flags |= MOTION;
        // SOLID is set when the shape from method_26220 at the cursor is not empty, so the cursor
        // must still hold this position at this point.
        if (!state.method_26220(level, cursor).method_1110()) flags |= SOLID;
        if (state.method_26207().method_15800()) flags |= REPLACEABLE;
        return flags;
    }

    @Override public boolean is(int x, int y, int z, BlockSet blocks) {
        // Outside the window the answer is false whatever the set's except flag, because matches
        // is never called.
        return inside(x, y, z) && LegacyStates.matches(blocks, level.method_8320(cursor.method_10103(x, y, z)));
    }

    @Override public void loot(int x, int y, int z, String table) {
        // Only a class_2621 block entity receives the table; each call draws a fresh seed from the
        // level's random source.
        final class_2586 blockEntity = inside(x, y, z) ? level.method_8321(new class_2338(x, y, z)) : null;
        if (blockEntity instanceof class_2621)
            ((class_2621) blockEntity).method_11285(new class_2960(table), level.method_8409().nextLong());
    }

    @Override public void mob(int x, int y, int z, String entity) {
        // An unknown entity id or an out-of-window position leaves type null, and nothing is
        // spawned; a type whose method_5883 returns null also stops here.
        final class_1299<?> type = inside(x, y, z)
                ? class_1299.method_5898(entity).orElse(null) : null;
        final class_1297 created = type == null ? null : type.method_5883(level.method_8410());
        if (created == null) return;
        // The entity is centred on the block at x + 0.5 and z + 0.5, with both angle arguments
        // zero. A class_1308 also gets method_5943 with class_3730.field_16474, then method_5971,
        // before it is added.
        created.method_5808(x + 0.5, y, z + 0.5, 0, 0);
        if (created instanceof class_1308) {
            ((class_1308) created).method_5943(level, level.method_8404(new class_2338(x, y, z)),
                    class_3730.field_16474, null, null);
            ((class_1308) created).method_5971();
        }
        level.method_8649(created);
    }

    @Override public void frame(int x, int y, int z, String facing, String item) {
        if (!inside(x, y, z)) return;
        final class_1533 frame = new class_1533(level.method_8410(), new class_2338(x, y, z),
                class_2350.valueOf(facing.toUpperCase(Locale.ROOT)));
        final class_1792 itemType = item.isEmpty() ? null
                : class_2378.field_11142.method_17966(new class_2960(item)).orElse(null);
        if (itemType != null) frame.method_6933(new class_1799(itemType), false);
        level.method_8649(frame);
    }

    @Override public void spawner(int x, int y, int z, String entity) {
        final class_2586 blockEntity = inside(x, y, z) ? level.method_8321(new class_2338(x, y, z)) : null;
        // The entity id is looked up even outside the window, but the spawner changes only when
        // both the type and a class_2636 block entity are found.
        final class_1299<?> type = class_1299.method_5898(entity).orElse(null);
        if (type != null && blockEntity instanceof class_2636)
            ((class_2636) blockEntity).method_11390().method_8274(type);
    }

    @Override public void removeEntities(int minX, int minZ, int maxX, int maxZ, String... ids) {
        final List<String> types = Arrays.asList(ids);
        // The stored entities come from the chunk holding the window's minimum corner. The
        // parameters shadow the fields, hence this.minX here, and the parameters alone bound which
        // entities are removed.
        final class_2791 chunk = level.method_8392(this.minX >> 4, this.minZ >> 4);
        if (!(chunk instanceof class_2839)) return;
        ((class_2839) chunk).method_12295().removeIf(tag -> {
            // A tag is removed only when its id is one of ids and its Pos x and z fall in the
            // bounds. The test x < maxX + 1 keeps the whole last block: maxX = 47 admits x = 47.9
            // but not 48.0.
            if (!types.contains(tag.method_10558("id"))) return false;
            final class_2499 pos = tag.method_10554("Pos", 6);
            final double x = pos.method_10611(0);
            final double z = pos.method_10611(2);
            return x >= minX && x < maxX + 1 && z >= minZ && z < maxZ + 1;
        });
    }
}
