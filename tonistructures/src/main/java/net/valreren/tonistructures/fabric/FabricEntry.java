/*
 * Runs as a Fabric mod initializer. It installs LegacyStates and drains the Host queue. It then
 * registers two LegacyFeature instances, a normal one and one built with late true, each under its
 * own id. Each is wrapped in a configured and a placed entry and added to every biome at a
 * different generation step. Commands are hooked into whichever Fabric command API is loaded,
 * version 1 first.
 */
package net.valreren.tonistructures.fabric;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.registry.CommandRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3111;
import net.minecraft.class_5321;
import net.minecraft.class_5458;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.valreren.tonistructures.core.Host;
import net.valreren.tonistructures.legacy.LegacyCommands;
import net.valreren.tonistructures.legacy.LegacyFeature;
import net.valreren.tonistructures.legacy.LegacyStates;

/** Registers the two structure features in every biome, plus the commands. */
public final class FabricEntry implements ModInitializer {

    public static final LegacyFeature FEATURE = new LegacyFeature();
    private static final class_2960 ID = new class_2960("tonistructures", "structures");

    /** The same feature for late definitions, in a later generation step. */
    public static final LegacyFeature LATE = new LegacyFeature(true);
    private static final class_2960 LATE_ID = new class_2960("tonistructures", "structures_late");

    @Override
    public void onInitialize() {
        LegacyStates.install();
        // A listener that discards each definition: listen empties the Host queue, and later
        // registrations no longer pile up there.
        Host.listen(def -> {});
        class_2378.method_10230(class_2378.field_11138, ID, FEATURE);
        class_2378.method_10230(class_2378.field_11138, LATE_ID, LATE);

        class_6880<class_2975<?, ?>> configured = class_5458.method_30562(class_5458.field_25929, ID,
                new class_2975(FEATURE, class_3111.field_24894));
        // The same ID names the configured and the placed entry, and the biome key built on the
        // next call uses that ID again.
        class_5458.method_30562(class_5458.field_35761, ID, new class_6796(configured, List.of()));
        BiomeModifications.addFeature(BiomeSelectors.all(), class_2893.class_2895.field_13173,
                class_5321.method_29179(class_2378.field_35758, ID));

        class_6880<class_2975<?, ?>> lateConfigured = class_5458.method_30562(class_5458.field_25929, LATE_ID,
                new class_2975(LATE, class_3111.field_24894));
        class_5458.method_30562(class_5458.field_35761, LATE_ID, new class_6796(lateConfigured, List.of()));
        // The late feature goes in a different generation step from the normal one, so late
        // definitions are placed in a separate pass.
        BiomeModifications.addFeature(BiomeSelectors.all(), class_2893.class_2895.field_13179,
                class_5321.method_29179(class_2378.field_35758, LATE_ID));

        boolean legacyV1 = FabricLoader.getInstance().isModLoaded("fabric-command-api-v1");
        boolean legacyV0 = FabricLoader.getInstance().isModLoaded("fabric-commands-v0");
        // With both command APIs present only version 1 is used, so commands are not registered
        // twice; with neither, no commands exist.
        if (legacyV1) {
            CommandsV1.init();
        } else if (legacyV0) {
            CommandsV0.init();
        }
    }

    // One holder per command API, so only the installed API's classes are loaded
    private static final class CommandsV1 {
        static void init() {
            // The second callback argument is ignored; only the dispatcher is passed on.
            CommandRegistrationCallback.EVENT.register((d, a) -> LegacyCommands.register(d));
        }
    }

    private static final class CommandsV0 {
        static void init() {
            CommandRegistry.INSTANCE.register(false, LegacyCommands::register);
        }
    }
}
