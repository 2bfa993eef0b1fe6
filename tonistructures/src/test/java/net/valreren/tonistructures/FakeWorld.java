/*
 * A World for the core's tests: palette ids by position, bounds x/z as given and heights -8..23;
 * unset positions are air, and stone fills the bounds below the ground height given. It records what the
 * marks asked for, in order.
 */
package net.valreren.tonistructures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.World;

public final class FakeWorld implements World {
    public final Map<String, Integer> blocks = new HashMap<>();
    public final List<String> marks = new ArrayList<>();
    private final int minX, minZ, maxX, maxZ;

    public FakeWorld(int minX, int minZ, int maxX, int maxZ, int ground) {
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
        for (int x = minX; x <= maxX; x++)
            for (int z = minZ; z <= maxZ; z++)
                for (int y = minY(); y < ground; y++) set(x, y, z, Palette.id("minecraft:stone"));
    }

    /** The state text at a position, "" for air. */
    public String at(int x, int y, int z) {
        Integer id = blocks.get(x + " " + y + " " + z);
        return id == null ? "" : Palette.state(id);
    }

    @Override public int minX() { return minX; }
    @Override public int minZ() { return minZ; }
    @Override public int maxX() { return maxX; }
    @Override public int maxZ() { return maxZ; }
    @Override public int minY() { return -8; }
    @Override public int maxY() { return 23; }
    @Override public int seaLevel() { return 0; }
    @Override public long seed() { return 42; }

    @Override public int surface(int x, int z) {
        for (int y = maxY(); y >= minY(); y--) if (!at(x, y, z).isEmpty()) return y + 1;
        return minY();
    }

    @Override public int floor(int x, int z) { return surface(x, z); }
    @Override public String biome(int x, int y, int z) { return "minecraft:plains"; }
    @Override public boolean biomeIs(int x, int y, int z, String biome) { return biome.equals(biome(x, y, z)); }

    /** Writes anywhere, so that a caller's own clipping shows. */
    @Override public void set(int x, int y, int z, int state) { blocks.put(x + " " + y + " " + z, state); }

    @Override public int probe(int x, int y, int z) {
        String s = at(x, y, z);
        if (s.isEmpty() || s.equals("minecraft:air")) return AIR | REPLACEABLE;
        return s.equals("minecraft:water") ? WATER | FLUID | SOURCE | REPLACEABLE : SOLID | MOTION;
    }

    @Override public boolean is(int x, int y, int z, BlockSet names) {
        return Arrays.asList(names.names).contains(at(x, y, z)) != names.except;
    }

    @Override public void loot(int x, int y, int z, String table) { marks.add("loot " + x + " " + y + " " + z + " " + table); }
    @Override public void mob(int x, int y, int z, String type) { marks.add("mob " + x + " " + y + " " + z + " " + type); }
    @Override public void frame(int x, int y, int z, String facing, String item) {
        marks.add("frame " + x + " " + y + " " + z + " " + facing + " " + item);
    }
    @Override public void spawner(int x, int y, int z, String type) { marks.add("spawner " + x + " " + y + " " + z + " " + type); }
    @Override public void removeEntities(int minX, int minZ, int maxX, int maxZ, String... types) {}
}
