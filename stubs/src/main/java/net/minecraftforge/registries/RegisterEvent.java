/*
 * Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry; a registration takes
 * effect only for the event's own registry.
 */
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> key;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key, Registry<?> registry) {
        this.key = key;
        this.registry = registry;
    }

    /** Registers the supplied value under the id when key is this event's registry; otherwise does nothing. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> supplier) {
        if (key.equals(this.key)) Registry.m_122965_((Registry<T>) registry, id, supplier.get());
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return key; }
}
