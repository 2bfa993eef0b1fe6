/*
 * Answers terrain queries from the chunk generator alone. Sea level, surface and floor heights
 * come from the generator's method_16397 height query, using two different heightmap types. Biomes
 * come from its biome source, sampled at a quarter of block resolution. The level given to the
 * constructor supplies only the vertical bounds and is passed to the height query as its context.
 */
package net.valreren.tonistructures.legacy;

import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_5281;
import net.valreren.tonistructures.api.Terrain;

/**
 * Terrain answered by the chunk generator directly, with the level only supplying
 * height bounds.
 */
final class LegacyTerrain implements Terrain {

    private final class_5281 level;
    private final class_2794 generator;

    /**
     * The generator arrives as Object and is cast once here, so a value that is not a class_2794
     * fails with ClassCastException at construction rather than on the first query.
     */
    LegacyTerrain(class_5281 level, Object generator) {
        this.level = level;
        this.generator = (class_2794) generator;
    }

    @Override public int seaLevel() { return generator.method_16398(); }
    @Override public int minY() { return level.method_31607(); }
    @Override public int maxY() { return level.method_31600() - 1; }

    @Override public int surface(int x, int z) {
        return generator.method_16397(x, z, class_2902.class_2903.field_13194, level);
    }

    @Override public int floor(int x, int z) {
        return generator.method_16397(x, z, class_2902.class_2903.field_13195, level);
    }

    @Override public String biome(int x, int y, int z) {
        // Block coordinates are shifted right by two, which is floor division by 4: x = 9 samples
        // cell 2 and x = -5 samples cell -2. An entry without a key yields the empty string.
        return generator.method_12098()
                .method_38109(x >> 2, y >> 2, z >> 2, generator.method_38276())
                .method_40230().map(key -> key.method_29177().toString()).orElse("");
    }

    /**
     * Any argument starting with # is false; an id with no colon gets the minecraft: prefix, so
     * plains is compared as minecraft:plains.
     */
    @Override public boolean biomeIs(int x, int y, int z, String idOrTag) {
        return !idOrTag.startsWith("#") && biome(x, y, z)
                .equals(idOrTag.indexOf(':') < 0 ? "minecraft:" + idOrTag : idOrTag);
    }
}
