/*
 * Runs at mod construction: it installs the core hooks first, then listens on the mod bus for
 * registry events and on the Forge bus for command registration.
 */
package net.valreren.tonistructures.forge;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The Forge entry point. */
@Mod("tonistructures")
public final class ForgeEntry {

    public ForgeEntry() {
        ForgeHooks.init();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ForgeHooks::register);
        MinecraftForge.EVENT_BUS.addListener(ForgeHooks::commands);
    }
}
