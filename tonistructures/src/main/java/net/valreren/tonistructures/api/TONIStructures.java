package net.valreren.tonistructures.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.valreren.tonistructures.core.Commands;
import net.valreren.tonistructures.core.Host;
import net.valreren.tonistructures.core.Log;
import net.valreren.tonistructures.core.Target;

/** The library's entry point: structures and commands are registered here. */
public final class TONIStructures {
    public static final String MOD_ID = "tonistructures";
    public static final String VERSION = "1.2.0";

    private static final List<StructureDef> DEFS = new ArrayList<>();

    private TONIStructures() {}

    /** The targeted Minecraft version. */
    public static String minecraft() { return Target.MINECRAFT; }

    public static String loader() { return Target.LOADER; }

    /** True from the given Minecraft version on. */
    public static boolean isAtLeast(String version) {
        // Equal versions count as at least.
        return Target.compare(Target.MINECRAFT, version) >= 0;
    }

    /** Registers a structure; ids must be unique. */
    public static void register(StructureDef def) {
        // The duplicate check and the add share one lock so two registrations of the same id can't
        // both pass.
        synchronized (DEFS) {
            for (StructureDef have : DEFS)
                if (have.id().equals(def.id()))
                    throw new IllegalArgumentException("RIVA's Structure Lib: two structures with the id " + def.id());
            DEFS.add(def);
        }
        // Logging and the host hand-off happen after the lock is released.
        Log.info("structure " + def.id() + (def.replaces() != null ? " (in place of " + def.replaces() + ")" : ""));
        Host.registered(def);
    }

    /** Adds a game command. */
    public static void command(String name, int permission, Command command) {
        Commands.add(name, permission, command);
        Log.info("command /" + name);
    }

    /** Whether a block state blocks motion, or null when the host can't tell. */
    public static Boolean blocksMotion(String state) {
        // Host.motion is read once into a local, so a change between the null check and the call
        // can't slip in.
        Host.Motion motion = Host.motion;
        // Palette.id registers the state string if it hasn't been seen before.
        return motion == null ? null : Boolean.valueOf(motion.blocksMotion(Palette.id(state)));
    }

    /** Block ids as the game knows them right now. */
    public static Collection<String> blockIds() {
        // Read once for the same reason as in blocksMotion; a null source or null result gives an
        // empty list.
        Host.Ids source = Host.blockIds;
        Collection<String> ids = source == null ? null : source.get();
        return ids == null ? Collections.emptyList() : ids;
    }

    public static List<StructureDef> structures() {
        // Returns a snapshot copy, so later registrations don't show up in it.
        synchronized (DEFS) { return Collections.unmodifiableList(new ArrayList<>(DEFS)); }
    }

    /** The registered structure with the given id, or null. */
    public static StructureDef get(String id) {
        synchronized (DEFS) {
            for (StructureDef def : DEFS) if (def.id().equals(id)) return def;
            return null;
        }
    }

    /** Logs a message through the library's log. */
    public static void log(String message) {
        Log.info(message);
    }
}
