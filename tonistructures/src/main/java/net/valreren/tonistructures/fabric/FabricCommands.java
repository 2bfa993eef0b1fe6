/*
 * Hooks the Fabric command event so that each time it fires, McCommands registers its commands on
 * the dispatcher it is given.
 */
package net.valreren.tonistructures.fabric;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.valreren.tonistructures.mc.McCommands;

final class FabricCommands {

    private FabricCommands() {}

    static void init() {
        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, env) -> McCommands.register(dispatcher));
    }
}
