package net.valreren.tonistructures.legacy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.valreren.tonistructures.api.BlockSet;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.core.Fallbacks;
import net.valreren.tonistructures.core.Host;
import net.valreren.tonistructures.core.StateText;

/**
 * Resolves palette ids to legacy block states through an id-indexed cache, and answers
 * block set membership. Also installs the host callbacks for block motion and the
 * registered block ids.
 */
public final class LegacyStates {

    /**
     * Holds only static state and helpers, so it is never instantiated.
     */
    private LegacyStates() {}

    /** Indexed by palette id; grows by doubling when a larger id is resolved. */
    private static volatile class_2680[] states = new class_2680[64];

    static class_2680 state(int paletteId) {
        // Lock free once an id has been resolved.
        final class_2680[] current = states;
        // An id past the end falls through to resolve instead of throwing, and so does a null
        // slot. A negative id throws here.
        final class_2680 fast = paletteId < current.length ? current[paletteId] : null;
        return fast != null ? fast : resolve(paletteId);
    }

    // Copy on write under the lock keeps the lock free reader above safe.
    private static synchronized class_2680 resolve(int paletteId) {
        class_2680[] current = states;
        // Checked again under the lock, since another thread may have resolved this id after the
        // unlocked read.
        if (paletteId < current.length && current[paletteId] != null) return current[paletteId];
        // A null result is stored as null, so that id is resolved again on every later call.
        class_2680 state = Fallbacks.resolve(Palette.state(paletteId), LegacyStates::find);
        // The slot is written into a copy, never into the published array. Readers only ever see
        // arrays published whole by the volatile write below.
        current = paletteId < current.length ? current.clone() : StateArrays.grow(current, paletteId);
        current[paletteId] = state;
        states = current;
        return state;
    }

    private static final class StateArrays {
        static class_2680[] grow(class_2680[] old, int id) {
            // With 64 slots, id 70 gives 128 slots and id 200 gives 201.
            final class_2680[] grown = new class_2680[Math.max(id + 1, old.length * 2)];
            System.arraycopy(old, 0, grown, 0, old.length);
            return grown;
        }
    }

    private static class_2248 block(String id) {
        // Gives null for an id the registry lacks.
        return class_2378.field_11146.method_17966(new class_2960(id)).orElse(null);
    }

    /** The target block with any given property values applied. */
    private static class_2680 find(StateText form) {
        final class_2248 block = block(form.name);
        if (block == null) return null;
        class_2680 state = block.method_9564();
        for (int i = 0; i < form.keys.length; i++) {
            class_2769<?> property = block.method_9595().method_11663(form.keys[i]);
            // Keys the block does not have are skipped. A value that fails to parse leaves the
            // state unchanged.
            if (property != null) state = with(state, property, form.values[i]);
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        Optional<T> parsed = property.method_11900(value);
        return parsed.isPresent() ? state.method_11657(property, parsed.get()) : state;
    }

    /** A block matcher resolved lazily against the live registry and cached on the set. */
    static boolean matches(BlockSet set, class_2680 state) {
        Object resolved = set.resolved;
        // Built once per set, so blocks registered later are never seen. Two threads may both
        // build it, with the last write kept. Names that do not resolve are dropped.
        if (resolved == null) {
            final Set<class_2248> blocks = new HashSet<>();
            for (String name : set.names) {
                final class_2248 block = block(StateText.one(name).name);
                if (block != null) blocks.add(block);
            }
            set.resolved = resolved = blocks;
        }
        // A set flagged except inverts the answer, so listed blocks give false.
        return ((Set<?>) resolved).contains(state.method_26204()) != set.except;
    }

    /** Hands the engine its legacy answers for the host callbacks. */
    public static void install() {
        // Goes through the same cache as set, so an unresolved id is resolved here too.
        Host.motion = id -> state(id).method_26207().method_15801();
        // Read from the registry on each call rather than captured once.
        Host.blockIds = () -> {
            final List<String> ids = new ArrayList<>();
            for (Object id : class_2378.field_11146.method_10235()) ids.add(id.toString());
            return ids;
        };
    }
}
