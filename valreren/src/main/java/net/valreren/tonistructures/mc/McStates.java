/*
 * Resolves the core's palette ids and names into Minecraft objects. Block states are resolved per
 * id on first use through Fallbacks and find, then kept in a copy-on-write array so later reads
 * take no lock. Blocks, items and entity types come from maps built lazily from the built-in
 * registries. install sets the two Host hooks through which the core asks for motion checks and
 * registered block ids.
 */
package net.valreren.tonistructures.mc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.core.Fallbacks;
import net.valreren.tonistructures.core.Host;
import net.valreren.tonistructures.core.StateText;

/** Turns palette ids and names into Minecraft block states, items, entity types and biome checks.
    Resolved states cost one array read after first touch. */
public final class McStates {
    
    private McStates() {}
    
    /**
     * Indexed by palette id, where a null slot means not yet resolved. A published array is never
     * written again, since resolve clones or grows it first, so readers need only the volatile
     * read.
     */
    private static volatile BlockState[] states = new BlockState[64];
    private static volatile Map<String, Block> blocks;
    private static volatile Map<String, Item> items;
    private static volatile Map<String, EntityType<?>> entities;

    static BlockState state(int id) {
        BlockState[] a = states;
        // Ids past the array's end also take the slow path, which grows the array.
        BlockState s = id < a.length ? a[id] : null;
        return s != null ? s : resolve(id);
    }

    private static synchronized BlockState resolve(int id) {
        BlockState[] a = states;
        if (id < a.length && a[id] != null) return a[id];      // another thread resolved while we raced
        BlockState s = Fallbacks.resolve(Palette.state(id), McStates::find);
        if (id >= a.length) {
            // Grows to at least id + 1 and at least double the length. With length 64, id 100
            // gives max(101, 128) = 128, while id 200 gives 201.
            BlockState[] grown = new BlockState[Math.max(id + 1, a.length * 2)];
            System.arraycopy(a, 0, grown, 0, a.length);
            a = grown;
        } else a = a.clone();   // readers may be mid-walk of the old one
        a[id] = s;
        // Publishing through the volatile field makes the new slot visible to lock-free readers in
        // state.
        states = a;
        return s;
    }

    private static BlockState find(StateText text) {
        Block b = blocks().get(text.name);
        // An unknown block name gives null, leaving the outcome to Fallbacks.
        if (b == null) return null;
        BlockState s = b.m_49966_();
        // keys and values are paired by index, and keys the block has no property for are skipped.
        for (int i = 0; i < text.keys.length; i++) {
            Property<?> p = b.m_49965_().m_61081_(text.keys[i]);
            if (p != null) s = with(s, p, text.values[i]);
        }
        return s;
    }

    // Generic so the parsed value's type matches the property's.
    private static <T extends Comparable<T>> BlockState with(BlockState s, Property<T> p, String v) {
        Optional<T> parsed = p.m_6215_(v);
        // A value the property cannot parse leaves the state unchanged rather than failing.
        return parsed.isPresent() ? s.m_61124_(p, parsed.get()) : s;
    }
    
    // Whether the state's block is in the set, inverted for an except set.
    static boolean matches(BlockSet set, BlockState s) {
        // Resolved once per set and cached on it.
        Object r = set.resolved;
        if (r == null) {
            Set<Block> found = new HashSet<>();
            for (String n : set.names) {
                Block b = blocks().get(StateText.one(n).name);
                if (b != null) found.add(b);
            }
            r = found;
            set.resolved = r;
        }
        // Compared with except by !=, so for an except set a listed block gives false and any
        // other block gives true. Names matching no block were dropped when the set was first
        // resolved.
        return ((Set<?>) r).contains(s.m_60734_()) != set.except;
    }

    // Name-to-block map, built from the registry on first use.
    private static Map<String, Block> blocks() {
        Map<String, Block> m = blocks;
        if (m == null) {
            m = new HashMap<>();
            // Keys are each block's registry id as text.
            for (Block b : BuiltInRegistries.f_256975_) m.put(BuiltInRegistries.f_256975_.m_7981_(b).toString(), b);
            blocks = m;
        }
        return m;
    }

    // Item by name; the map is built from the registry on first use.
    static Item item(String name) {
        Map<String, Item> m = items;
        if (m == null) {
            m = new HashMap<>();
            for (Item i : BuiltInRegistries.f_257033_) m.put(BuiltInRegistries.f_257033_.m_7981_(i).toString(), i);
            items = m;
        }
        // Looks up the name part of StateText.one(name); a name missing from the map gives null.
        return m.get(StateText.one(name).name);
    }

    // Entity type by name; the map is built from the registry on first use.
    static EntityType<?> entity(String name) {
        Map<String, EntityType<?>> m = entities;
        if (m == null) {
            m = new HashMap<>();
            for (EntityType<?> t : BuiltInRegistries.f_256780_)
                m.put(BuiltInRegistries.f_256780_.m_7981_(t).toString(), t);
            entities = m;
        }
        return m.get(StateText.one(name).name);
    }

    static boolean motion(BlockState s) { return s.m_280555_(); }

    // The biome's registry id, or empty when the holder has no key.
    static String biomeName(Holder<Biome> b) {
        Optional<ResourceKey<Biome>> k = b.m_203543_();
        return k.isPresent() ? k.get().m_135782_().toString() : "";
    }

    // A leading '#' names a biome tag; otherwise a biome id.
    static boolean biomeIs(Holder<Biome> b, String idOrTag) {
        if (idOrTag.startsWith("#"))
            return b.m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(idOrTag.substring(1))));
        return b.m_203565_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(idOrTag)));
    }

    /** Hands the core the motion check for palette ids and the list of registered block ids. */
    public static void install() {
        Host.motion = id -> motion(state(id));
        // Builds a fresh list from the block registry's ids on every call.
        Host.blockIds = () -> {
            List<String> out = new ArrayList<>();
            for (ResourceLocation id : BuiltInRegistries.f_256975_.m_6566_()) out.add(id.toString());
            return out;
        };
    }
}
