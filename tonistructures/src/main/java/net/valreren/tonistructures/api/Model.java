package net.valreren.tonistructures.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A volume of palette ids plus marks, written in axis-aligned primitives and block state strings.
 * Built by {@link StructureDef#build} and cached per definition.
 */
public final class Model {
    public final int sizeX, sizeY, sizeZ;

    /**
     * Layout is (y * sizeZ + z) * sizeX + x, so x varies fastest and each y layer is one plane of
     * sizeX * sizeZ. In a 4x3x5 model, (1,2,3) sits at (2*5+3)*4+1 = 53.
     */
    private final short[] vox;
    private final List<Mark> marks = new ArrayList<>();

    private short foundation;
    private int foundationDepth;
    private boolean foundationThroughFluids;
    private boolean foundationUnderFloorOnly;

    public Model(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        vox = new short[sizeX * sizeY * sizeZ];
    }

    public boolean inside(int x, int y, int z) {
        return x >= 0 && x < sizeX && y >= 0 && y < sizeY && z >= 0 && z < sizeZ;
    }

    /** The palette id at a position, 0 outside the model. */
    public int get(int x, int y, int z) {
        // Outside positions read as 0, which is Palette.KEEP.
        return inside(x, y, z) ? vox[(y * sizeZ + z) * sizeX + x] : Palette.KEEP;
    }

    public void set(int x, int y, int z, int id) {
        // Writes outside the model are dropped without error. The short cast holds because Palette
        // ids stay below 32767.
        if (inside(x, y, z)) vox[(y * sizeZ + z) * sizeX + x] = (short) id;
    }

    public void set(int x, int y, int z, String state) { set(x, y, z, Palette.id(state)); }

    public void fill(int x0, int y0, int z0, int x1, int y1, int z1, int id) {
        // Corners may be given in either order; each axis is normalised to min..max.
        for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++)
            for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++)
                for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++) set(x, y, z, id);
    }

    /** A solid column from {@code floor} to {@code top}, both ends included. */
    public void column(int x, int z, int floor, int top, int id) {
        fill(x, floor, z, x, top, z, id);
    }

    /** The four walls of a box, floor and ceiling left open. */
    public void walls(int x0, int y0, int z0, int x1, int y1, int z1, int id) {
        // Only x and z are sorted here; fill sorts y0 and y1 itself.
        int minX = Math.min(x0, x1), maxX = Math.max(x0, x1);
        int minZ = Math.min(z0, z1), maxZ = Math.max(z0, z1);
        fill(minX, y0, minZ, maxX, y1, minZ, id);
        fill(minX, y0, maxZ, maxX, y1, maxZ, id);
        fill(minX, y0, minZ, minX, y1, maxZ, id);
        fill(maxX, y0, minZ, maxX, y1, maxZ, id);
    }

    /** A closed box: shell in {@code shell}, filled with {@code interior} first (0 leaves it untouched). */
    public void box(int x0, int y0, int z0, int x1, int y1, int z1, int shell, int interior) {
        int minY = Math.min(y0, y1), maxY = Math.max(y0, y1);
        // The interior goes in first so that the shell written afterwards overwrites its outer
        // faces.
        if (interior != 0) fill(x0, minY, z0, x1, maxY, z1, interior);
        walls(x0, minY, z0, x1, maxY, z1, shell);
        // The walls leave the top and bottom open, so these two fills close them.
        fill(x0, minY, z0, x1, minY, z1, shell);
        fill(x0, maxY, z0, x1, maxY, z1, shell);
    }

    /** A disc on the {@code y} plane. */
    public void disc(int cx, int y, int cz, double radius, int id) { ring(cx, y, cz, radius, -1, id); }

    /** A ring on the {@code y} plane, from inner radius (exclusive) out to outer radius. */
    public void ring(int cx, int y, int cz, double outer, double inner, int id) {
        // Scans the square of half-width ceil(outer). With outer 2.5 that is -3..3, and cells are
        // kept when 2.5 >= d > inner.
        int r = (int) Math.ceil(outer);
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) {
            double d = Math.sqrt(x * x + z * z);
            // An inner radius of -1 lets the center (d = 0) pass, which is how disc fills a solid
            // disc.
            if (d <= outer && d > inner) set(cx + x, y, cz + z, id);
        }
    }

    /** Stacks the rings from {@code y0} to {@code y1}, one block thick when hollow. */
    public void cylinder(int cx, int y0, int y1, int cz, double radius, int id, boolean hollow) {
        // A hollow ring keeps radius-1 < d <= radius; for radius 5 that is cells with 4 < d <= 5.
        for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++)
            ring(cx, y, cz, radius, hollow ? radius - 1 : -1, id);
    }

    /** A sphere, or only its upper half from the center up. Hollow keeps it one block thick. */
    public void sphere(int cx, int cy, int cz, double radius, int id, boolean hollow, boolean half) {
        int r = (int) Math.ceil(radius);
        // With half, y starts at 0, so the center plane is included.
        for (int y = half ? 0 : -r; y <= r; y++) for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) {
            double d = Math.sqrt(x * x + y * y + z * z);
            if (d > radius || hollow && d <= radius - 1) continue;
            set(cx + x, cy + y, cz + z, id);
        }
    }

    /** Exchanges one palette entry for another, everywhere in the model. */
    public void replace(int from, int to) {
        // Values are compared as shorts, so a from value outside the short range never matches.
        for (int i = 0; i < vox.length; i++) if (vox[i] == from) vox[i] = (short) to;
    }

    public void loot(int x, int y, int z, String table) { marks.add(new Mark(Mark.LOOT, x, y, z, table, null)); }

    /** A facing chest holding the given loot table. */
    public void chest(int x, int y, int z, String facing, String table) {
        set(x, y, z, "minecraft:chest[facing=" + facing + "]");
        // The chest block is set first, then the loot mark is recorded for the same spot.
        loot(x, y, z, table);
    }

    public void mob(int x, int y, int z, String type) { marks.add(new Mark(Mark.MOB, x, y, z, type, null)); }

    public void frame(int x, int y, int z, String facing, String item) {
        marks.add(new Mark(Mark.FRAME, x, y, z, facing, item));
    }

    public void spawner(int x, int y, int z, String type) {
        set(x, y, z, "minecraft:spawner|minecraft:mob_spawner");
        marks.add(new Mark(Mark.SPAWNER, x, y, z, type, null));
    }

    /**
     * A read-only view of the live list, so marks added later still show through it.
     */
    public List<Mark> marks() { return Collections.unmodifiableList(marks); }

    /**
     * A foundation under the placed model: below each column the world is filled with {@code state}
     * downwards through air (and fluids when asked), up to {@code depth} blocks below the model.
     * With {@code underFloorOnly} only columns whose bottom model block is set get one.
     */
    public void foundation(int state, int depth, boolean throughFluids, boolean underFloorOnly) {
        // A state of 0 turns the foundation off, because place only builds one when foundation !=
        // 0.
        foundation = (short) state;
        foundationDepth = depth;
        foundationThroughFluids = throughFluids;
        foundationUnderFloorOnly = underFloorOnly;
    }

    public void place(World w, int ox, int baseY, int oz) {
        // Clips the model's x/z footprint to the world region and returns when nothing overlaps.
        int x0 = Math.max(w.minX(), ox), x1 = Math.min(w.maxX(), ox + sizeX - 1);
        int z0 = Math.max(w.minZ(), oz), z1 = Math.min(w.maxZ(), oz + sizeZ - 1);
        if (x0 > x1 || z0 > z1) return;
        int minY = w.minY(), maxY = w.maxY();
        // Skips model layers outside the world's heights. With minY -64 and baseY -70, y0 is 6.
        int y0 = Math.max(0, minY - baseY), y1 = Math.min(sizeY - 1, maxY - baseY);
        // Foundation filling passes only through blocks whose probe has one of these bits.
        int skip = World.AIR | (foundationThroughFluids ? World.FLUID : 0);
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) {
            // column is the offset within one layer, so vox[column] is the model's bottom-layer
            // block in that column.
            int column = (z - oz) * sizeX + (x - ox), plane = sizeZ * sizeX;
            for (int y = y0; y <= y1; y++) {
                short id = vox[y * plane + column];
                // Palette id 0 leaves the world block untouched.
                if (id != Palette.KEEP) w.set(x, baseY + y, z, id);
            }
            if (foundation != 0 && (!foundationUnderFloorOnly || vox[column] != 0)) {
                int low = Math.max(minY, baseY - foundationDepth);
                // Works downward from one below the model, never above the world's maxY, down to
                // low itself.
                for (int y = Math.min(baseY - 1, maxY); y >= low; y--) {
                    int kind = w.probe(x, y, z);
                    // Stops at the first block with no skip bit, so a foundation never cuts
                    // through ground.
                    if ((kind & skip) == 0) break;
                    w.set(x, y, z, foundation);
                }
            }
        }
        // Marks are applied after all blocks are written, so the chests and spawners they refer to
        // already stand.
        for (Mark m : marks) {
            int mx = ox + m.x, my = baseY + m.y, mz = oz + m.z;
            // Marks outside the clipped region or the world's heights are dropped.
            if (mx < x0 || mx > x1 || mz < z0 || mz > z1 || my < minY || my > maxY) continue;
            switch (m.kind) {
                case Mark.LOOT -> w.loot(mx, my, mz, m.value);
                case Mark.MOB -> w.mob(mx, my, mz, m.value);
                case Mark.FRAME -> w.frame(mx, my, mz, m.value, m.extra);
                case Mark.SPAWNER -> w.spawner(mx, my, mz, m.value);
            }
        }
    }
}
