/*
 * A generation feature for the chunk holding the context origin. It first stamps or hides
 * definitions tied to a vanilla structure, then decorates grid structures through Grids. The late
 * flag splits definitions between the two instances, so each def runs in only one of them. Vanilla
 * structure objects and their height methods are cached by id and by class in two shared maps,
 * guarded by synchronization.
 */
package net.valreren.tonistructures.legacy;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2791;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_5281;
import net.minecraft.class_5312;
import net.minecraft.class_5821;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.core.Engine;
import net.valreren.tonistructures.core.Grids;
import net.valreren.tonistructures.core.Log;
import net.valreren.tonistructures.core.Vanillas;

/** Places definitions that replace or hide vanilla structures, then the grid structures. */
public final class LegacyFeature extends class_3031<class_3111> {

    /**
     * Caches nulls too, so a missing structure is warned about only once.
     */
    private static final Map<String, Object> VANILLA = new HashMap<>();
    /**
     * A null value records that no method matched, so the class is not scanned again.
     */
    private static final Map<Class<?>, Method> HEIGHTS = new HashMap<>();

    private final boolean late;

    public LegacyFeature() {
        this(false);
    }

    public LegacyFeature(boolean late) {
        super(class_3111.field_24893);
        this.late = late;
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        return run(context.method_33652(), context.method_33655(), context.method_33653());
    }

    private boolean run(class_5281 level, class_2338 origin, Object generator) {
        // Block to chunk coordinates rounding down: x 35 gives chunk 2, x -1 gives chunk -1.
        int chunkX = origin.method_10263() >> 4;
        int chunkZ = origin.method_10260() >> 4;
        LegacyWorld w = null;
        LegacyTerrain terrain = null;

        for (StructureDef def : TONIStructures.structures()) {
            if (def.late() != late) continue;
            // A def with replaces set stamps over that structure; one without replaces but with a
            // grid hides its hidesVanilla structure; any other def is skipped here.
            String hides = (def.replaces() == null && def.grid() != null) ? def.hidesVanilla() : null;
            Object vanilla = def.replaces() != null ? vanilla(def.replaces())
                    : hides != null ? vanilla(hides) : null;
            if (vanilla == null) continue;

            LongSet starts = new LongOpenHashSet();
            // Starts are gathered from the 3 by 3 chunks around this one; the set drops
            // duplicates.
            for (int dx = -1; dx <= 1; dx++)
                for (int dz = -1; dz <= 1; dz++)
                    starts.addAll(references(level.method_8392(chunkX + dx, chunkZ + dz), vanilla));

            // Reach in blocks becomes a chunk radius plus one: reach 40 gives 40 >> 4 = 2, then 3.
            int reach = (def.reach() >> 4) + 1;
            for (long packed : starts) {
                int vx = class_1923.method_8325(packed);
                int vz = class_1923.method_8332(packed);
                if (Math.abs(vx - chunkX) > reach || Math.abs(vz - chunkZ) > reach) continue;
                // Built only once a start qualifies; whether it exists is what run returns.
                if (w == null) w = new LegacyWorld(level, generator, chunkX, chunkZ);
                if (hides == null) {
                    // Height is passed as a lambda rather than computed here, so the reflective
                    // lookup is deferred to Start and Engine.
                    Engine.stamp(def, new Start(level.method_8412(), vx, vz, true,
                            () -> vanillaY(vanilla, level, generator, vx, vz)), w);
                } else {
                    if (terrain == null) terrain = new LegacyTerrain(level, generator);
                    Engine.hide(def, new Start(level.method_8412(), vx, vz, true,
                            () -> vanillaY(vanilla, level, generator, vx, vz),
                            () -> vanillaBox(level, vanilla, vx, vz)), w, terrain);
                }
            }
        }

        // grid-placed structures for this chunk
        if (Grids.any(late)) {
            // Reuses any world and terrain made above and creates them only when missing.
            if (w == null) w = new LegacyWorld(level, generator, chunkX, chunkZ);
            Grids.decorate(w, terrain != null ? terrain : new LegacyTerrain(level, generator),
                    level.method_8412(), chunkX, chunkZ, late);
        }
        return w != null;
    }

    private static LongSet references(class_2791 chunk, Object feature) {
        LongSet out = new LongOpenHashSet();
        for (Map.Entry<class_5312<?, ?>, LongSet> entry : chunk.method_12179().entrySet()) {
            // Identity comparison: field_24835 must be the very object cached by vanilla().
            if (entry.getKey().field_24835 == feature) out.addAll(entry.getValue());
        }
        return out;
    }

    /** The bounding box of vanilla's start in that chunk, or null if it can't be read. */
    private static int[] vanillaBox(class_5281 level, Object feature, int vx, int vz) {
        // Any runtime exception while reading that chunk gives null instead of failing generation.
        try { return box(level.method_8392(vx, vz), feature); } catch (RuntimeException unloaded) { return null; }
    }

    private static int[] box(class_2791 chunk, Object feature) {
        for (Map.Entry<class_5312<?, ?>, class_3449> entry : chunk.method_12016().entrySet()) {
            // The first start matching the feature for which method_16657 holds is returned as six
            // ints, in the order of the six calls below.
            if (entry.getKey().field_24835 != feature || !entry.getValue().method_16657()) continue;
            class_3341 b = entry.getValue().method_14969();
            return new int[] {b.method_35415(), b.method_35416(), b.method_35417(), b.method_35418(),
                    b.method_35419(), b.method_35420()};
        }
        return null;
    }

    private static synchronized Object vanilla(String id) {
        if (!VANILLA.containsKey(id)) {
            String name = Vanillas.name(id);
            // Desert_Pyramid, for example, is looked up as desert_pyramid.
            Object structure = name == null ? null : lookup(name.toLowerCase(Locale.ROOT));
            if (structure == null) Log.warn("no vanilla structure " + id + " in this version: nothing replaces it");
            VANILLA.put(id, structure);
        }
        return VANILLA.get(id);
    }

    private static Object lookup(String path) {
        return class_2378.field_16644.method_10223(new class_2960(path));
    }

    /** Asks vanilla for its structure's start height by reflection; the method is looked up once per class. */
    private static int vanillaY(Object vanilla, Object access, Object generator, int vx, int vz) {
        try {
            Method method;
            synchronized (HEIGHTS) {
                method = HEIGHTS.containsKey(vanilla.getClass())
                        ? HEIGHTS.get(vanilla.getClass()) : find(vanilla.getClass(), access, generator);
                // Stored even when null, so a failed search is cached as well.
                HEIGHTS.put(vanilla.getClass(), method);
            }
            // With no matching method the height is Integer.MIN_VALUE, not an exception.
            if (method == null) return Integer.MIN_VALUE;

            Class<?>[] params = method.getParameterTypes();
            Object[] args = new Object[params.length];
            // ints take x then z; other parameters get the generator or the level
            int coords = 0;
            for (int i = 0; i < params.length; i++) {
                // The first int gets vx and the second vz: a signature (int, int, generator,
                // level) is called with (vx, vz, generator, access).
                if (params[i] == int.class) args[i] = coords++ == 0 ? vx : vz;
                else if (params[i] == class_1923.class) args[i] = new class_1923(vx, vz);
                else if (params[i].isInstance(generator)) args[i] = generator;
                else args[i] = access;
            }
            return (int) method.invoke(null, args);
        } catch (ReflectiveOperationException boom) {
            throw new RuntimeException("TONI's Structure Lib: cannot work out the height of " + vanilla, boom);
        }
    }

    /** A static method returning int that takes two chunk coordinates (or a chunk position),
     *  the generator, and otherwise only types the level satisfies. */
    private static Method find(Class<?> clazz, Object access, Object generator) {
        for (Method m : clazz.getDeclaredMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || m.getReturnType() != int.class) continue;
            Class<?>[] p = m.getParameterTypes();
            int coords = 0;
            boolean seesGen = false, ok = p.length >= 2;
            for (int i = 0; i < p.length && ok; i++) {
                // A third int falls through to the isInstance check, which int.class always fails,
                // so such a method is rejected.
                if (p[i] == int.class && coords < 2) coords++;
                else if (p[i] == class_1923.class) coords = 2;
                else if (generator != null && p[i].isInstance(generator)) seesGen = true;
                else if (!p[i].isInstance(access)) ok = false;
            }
            // The first method in getDeclaredMethods order that has two coordinates and a
            // generator parameter wins, and that order is not specified.
            if (ok && seesGen && coords == 2) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }
}
