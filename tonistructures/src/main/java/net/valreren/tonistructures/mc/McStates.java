/*
 * Turns palette state ids and registry id strings into vanilla objects and puts block callbacks
 * into Host. Block states are resolved lazily through Fallbacks and cached in a copy-on-write
 * array that is read without locking. The block, item and entity name maps are built from the
 * built-in registries on first use. BlockSet matching resolves a set's names into Block objects
 * once and stores the result on the set itself.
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
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.core.Fallbacks;
import net.valreren.tonistructures.core.Host;
import net.valreren.tonistructures.core.StateText;

/**
 * Everything that must be a vanilla class: resolving state strings to real {@link BlockState}s,
 * the state cache, {@link BlockSet} matching via {@link Block} identity, biome and
 * mob identity, and wiring all of it into the platform-free {@link Host}.
 */
public final class McStates {
    private McStates() {
    }

    /**
     * Indexed by palette id and starting at 64 slots, the published array is replaced rather than
     * written in place, so readers of the volatile reference always see a filled slot or null.
     */
    private static volatile BlockState[] states = new BlockState[64];
    private static volatile Map<String, Block> blocks;
    private static volatile Map<String, Item> items;
    private static volatile Map<String, EntityType<?>> entities;

    /** Cached state resolution by palette id. */
    static BlockState state(int id) {
        // This is the lock-free fast path: an empty slot or an id past the end falls through to
        // resolve.
        BlockState[] res = states;
        BlockState s = id < res.length ? res[id] : null;
        return s != null ? s : resolve(id);
    }

    private static synchronized BlockState resolve(int id) {
        BlockState[] res = states;
        // The check is repeated under the lock because another thread may have resolved this id
        // between the unlocked read and entering here.
        if (id < res.length && res[id] != null) return res[id];
        BlockState s = Fallbacks.resolve(Palette.state(id), McStates::find);
        // Growth example: with 64 slots, id 100 gives max(101, 128) = 128 slots; with 128 slots,
        // id 300 gives 301.
        if (id >= res.length) {
            BlockState[] grown = new BlockState[Math.max(id + 1, res.length * 2)];
            System.arraycopy(res, 0, grown, 0, res.length);
            res = grown;
        } else {
            // Cloning instead of writing the slot directly leaves the array that unlocked readers
            // already hold unchanged.
            res = res.clone();
        }
        res[id] = s;
        states = res;
        return s;
    }

    /** Looks up the block and applies the known properties; unknown properties are skipped. */
    private static BlockState find(StateText text) {
        Block b = blocks().get(text.name);
        if (b == null) return null;
        BlockState s = b.defaultBlockState();
        // Keys and values are paired by index, and a key the block lacks or a value its property
        // cannot parse leaves the state unchanged.
        for (int i = 0; i < text.keys.length; i++) {
            Property<?> p = b.getStateDefinition().getProperty(text.keys[i]);
            if (p != null) s = with(s, p, text.values[i]);
        }
        return s;
    }

    /**
     * The type parameter ties the parsed value to the property so setValue accepts it.
     */
    private static <T extends Comparable<T>> BlockState with(BlockState s, Property<T> p, String v) {
        Optional<T> value = p.getValue(v);
        return value.isPresent() ? s.setValue(p, value.get()) : s;
    }

    /** Resolve block identity once per set, then cheap set lookups per call. */
    static boolean matches(BlockSet set, BlockState state) {
        // set.resolved holds the cached Block set once the first call has filled it.
        @SuppressWarnings("unchecked") Set<Block> mem = (Set<Block>) set.resolved;
        if (mem == null) {
            Set<Block> s = new HashSet<>();
            for (String n : set.names) {
                // Only the name part that StateText.one extracts is used, and names with no
                // registered block are dropped.
                Block b = blocks().get(StateText.one(n).name);
                if (b != null) s.add(b);
            }
            mem = s;
            set.resolved = s;
        }
        // except inverts membership: with except true, a listed block gives false and any other
        // block gives true.
        return mem.contains(state.getBlock()) != set.except;
    }

    private static Map<String, Block> blocks() {
        Map<String, Block> m = blocks;
        if (m == null) {
            m = new HashMap<>();
            // Keys are full registry ids in namespace:path form, which is the form the name
            // lookups expect.
            for (Block b : BuiltInRegistries.BLOCK) m.put(BuiltInRegistries.BLOCK.getKey(b).toString(), b);
            blocks = m;
        }
        return m;
    }

    static Item item(String id) {
        Map<String, Item> m = items;
        if (m == null) {
            m = new HashMap<>();
            for (Item i : BuiltInRegistries.ITEM) m.put(BuiltInRegistries.ITEM.getKey(i).toString(), i);
            items = m;
        }
        // Only the name part from StateText.one is looked up, and an unknown name yields null.
        return m.get(StateText.one(id).name);
    }

    static EntityType<?> entity(String id) {
        Map<String, EntityType<?>> m = entities;
        if (m == null) {
            m = new HashMap<>();
            for (EntityType<?> t : BuiltInRegistries.ENTITY_TYPE)
                m.put(BuiltInRegistries.ENTITY_TYPE.getKey(t).toString(), t);
            entities = m;
        }
        return m.get(StateText.one(id).name);
    }

    static String biomeName(Holder<Biome> biome) {
        // A holder without a registry key yields an empty string.
        return biome.unwrapKey().map(k -> k.identifier().toString()).orElse("");
    }

    static boolean biomeIs(Holder<Biome> biome, String idOrTag) {
        // A leading '#' means tag membership, with the rest parsed as the tag id; otherwise the
        // biome must match that exact key.
        return idOrTag.startsWith("#")
                ? biome.is(TagKey.create(Registries.BIOME, Identifier.parse(idOrTag.substring(1))))
                : biome.is(ResourceKey.create(Registries.BIOME, Identifier.parse(idOrTag)));
    }

    // -------- Host wiring --------

    /** Wires block motion and the block id list into {@link Host}. */
    public static void install() {
        // Ids here are palette ids, resolved through the same state cache.
        Host.motion = id -> motion(state(id));
        Host.blockIds = () -> {
            List<String> ids = new ArrayList<>();
            // Builds a new list from the block registry's keys on every call.
            for (Object k : BuiltInRegistries.BLOCK.keySet()) ids.add(k.toString());
            return ids;
        };
    }

    /** Whether a state blocks motion: solid, except cobweb and bamboo sapling. */
    static boolean motion(BlockState s) {
        return !s.is(Blocks.COBWEB) && !s.is(Blocks.BAMBOO_SAPLING) && s.isSolid();
    }
}
