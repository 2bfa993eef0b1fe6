/*
 * Connects the core to Forge events. init installs the block-state hooks and a listener that warns
 * about late structures, and register adds each structure's type and piece to the registries.
 * commands hands the dispatcher to McCommands, and the closed flag links register to init's
 * warning.
 */
package net.valreren.tonistructures.forge;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.registries.RegisterEvent;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.core.Host;
import net.valreren.tonistructures.core.Log;
import net.valreren.tonistructures.mc.McCommands;
import net.valreren.tonistructures.mc.McStates;
import net.valreren.tonistructures.mc.McTypes;

final class ForgeHooks {

    private ForgeHooks() {}

    /** Wires Minecraft's block states into the core and warns about structures registered too late. */
    static void init() {
        McStates.install();
        Host.listen(def -> {
            if (closed) Log.warn(def.id() + " was registered after the registries closed: register it from the mod's constructor");
        });
    }

    static void commands(RegisterCommandsEvent e) {
        McCommands.register(e.getDispatcher());
    }

    /**
     * Volatile so that the write in register is seen by the Host.listen callback wherever it runs.
     */
    private static volatile boolean closed;

    /** Registers a structure type and a piece type for every structure; registration closes after the piece registry. */
    static void register(RegisterEvent e) {
        for (StructureDef def : TONIStructures.structures()) {
            // Both registrations are offered on every RegisterEvent; Forge acts on one only when
            // its key matches the event's registry.
            e.register(Registries.f_256938_, McTypes.id(def), () -> McTypes.newType(def));
            e.register(Registries.f_256786_, McTypes.id(def), () -> McTypes.newPiece(def));
        }
        // Once the piece registry's event has passed, later structures miss registration, and
        // init's listener warns about them.
        if (e.getRegistryKey().equals(Registries.f_256786_)) closed = true;
    }
}
