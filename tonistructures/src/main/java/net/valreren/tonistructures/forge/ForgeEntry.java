/*
 * Mod entry point that registers two feature instances and gets them placed in world generation.
 * One is built with the true flag. On the mod bus, the Feature registry event registers both under
 * separate ids, and common setup wraps each into a configured and then a placed feature, kept in
 * static holders. On the game bus, biome loading adds each holder to a generation step, and
 * command registration is handed to LegacyCommands.
 */
package net.valreren.tonistructures.forge;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.data.BuiltinRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.valreren.tonistructures.core.Host;
import net.valreren.tonistructures.legacy.LegacyCommands;
import net.valreren.tonistructures.legacy.LegacyFeature;
import net.valreren.tonistructures.legacy.LegacyStates;

@Mod("tonistructures")
public final class ForgeEntry {

    public static final LegacyFeature FEATURE = new LegacyFeature();
    private static final ResourceLocation ID = new ResourceLocation("tonistructures", "structures");
    /**
     * Null until the common setup listener runs. The biome listeners read it and skip while it is
     * still null.
     */
    private static Holder<PlacedFeature> placed;

    public static final LegacyFeature LATE = new LegacyFeature(true);
    private static final ResourceLocation LATE_ID = new ResourceLocation("tonistructures", "structures_late");
    private static Holder<PlacedFeature> placedLate;

    public ForgeEntry() {
        LegacyStates.install();
        // Gives Host an empty callback, so whatever it passes in is ignored here.
        Host.listen(def -> {});

        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // The Feature.class filter limits this listener to the Feature registry event. Each
        // registry name is set before its register call, so both features carry their ids.
        bus.addGenericListener(Feature.class, (RegistryEvent.Register<Feature<?>> e) -> {
            FEATURE.setRegistryName(ID);
            e.getRegistry().register(FEATURE);

            LATE.setRegistryName(LATE_ID);
            e.getRegistry().register(LATE);
        });

        bus.addListener((FMLCommonSetupEvent e) -> {
            // The same id is reused for the configured and placed entries. The placed feature gets
            // an empty modifier list.
            Holder<ConfiguredFeature<?, ?>> cf = BuiltinRegistries.m_206388_(
                BuiltinRegistries.f_123861_, ID,
                new ConfiguredFeature<>(FEATURE, NoneFeatureConfiguration.f_67816_));
            placed = BuiltinRegistries.m_206388_(
                BuiltinRegistries.f_194653_, ID,
                new PlacedFeature(cf, List.of()));
        });

        // Listens on the game bus, not the mod bus. The null check covers any biome load that
        // happens before setup has filled the holder.
        MinecraftForge.EVENT_BUS.addListener((BiomeLoadingEvent e) -> {
            if (placed != null)
                e.getGeneration().m_204201_(GenerationStep.Decoration.SURFACE_STRUCTURES, placed);
        });

        // Same steps as the first setup listener, but uses the LATE feature and its own id and
        // holder.
        bus.addListener((FMLCommonSetupEvent e) -> {
            Holder<ConfiguredFeature<?, ?>> cfLate = BuiltinRegistries.m_206388_(
                BuiltinRegistries.f_123861_, LATE_ID,
                new ConfiguredFeature<>(LATE, NoneFeatureConfiguration.f_67816_));
            placedLate = BuiltinRegistries.m_206388_(
                BuiltinRegistries.f_194653_, LATE_ID,
                new PlacedFeature(cfLate, List.of()));
        });

        MinecraftForge.EVENT_BUS.addListener((BiomeLoadingEvent e) -> {
            // TOP_LAYER_MODIFICATION comes after SURFACE_STRUCTURES in the decoration order, so
            // this feature runs after the first in each chunk.
            if (placedLate != null)
                e.getGeneration().m_204201_(
                    GenerationStep.Decoration.TOP_LAYER_MODIFICATION, placedLate);
        });

        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent e) ->
            LegacyCommands.register(e.getDispatcher()));
    }
}
