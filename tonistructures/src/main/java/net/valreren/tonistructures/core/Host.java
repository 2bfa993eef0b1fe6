package net.valreren.tonistructures.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.valreren.tonistructures.api.StructureDef;

/**
 * Hooks the platform installs for the core. Definitions registered before a
 * listener exists are queued and replayed on {@code listen}.
 */
public final class Host {

    /** Does a block state block movement? */
    public static volatile Motion motion;
    /** Supplies block ids. Optional. */
    public static volatile Ids blockIds;

    private static final List<StructureDef> WAITING = new ArrayList<>();
    private static Listener listener;

    private Host() {}

    /** called by platform entry. */
    public static void listen(Listener l) {
        List<StructureDef> queued;
        // Setting the listener and draining the queue under one lock means a concurrent
        // registered() either lands in the queue being drained here or sees the new listener, so
        // no definition is dropped.
        synchronized (WAITING) {
            listener = l;
            queued = new ArrayList<>(WAITING);
            WAITING.clear();
        }
        // Replayed outside the lock, so the listener runs without holding it.
        for (StructureDef def : queued) l.registered(def);
    }

    public static void registered(StructureDef def) {
        Listener l;
        synchronized (WAITING) {
            l = listener;
            if (l == null) {
                WAITING.add(def);
                return;
            }
        }
        // Called outside the lock for the same reason.
        l.registered(def);
    }

    public interface Listener { void registered(StructureDef def); }

    public interface Motion { boolean blocksMotion(int stateId); }

    public interface Ids { Collection<String> get(); }
}
