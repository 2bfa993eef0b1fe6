/*
 * Stand-in for Minecraft 1.20.1's Items: a few vanilla items, registered under their ids.
 */
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    private Items() {}

    /** WRITTEN_BOOK. */
    public static final Item f_42615_ = register("written_book");

    static {
        // Only these ids are registered, unlike the game, which registers every vanilla item.
        for (String id : new String[] {"air", "book", "writable_book", "compass", "clock", "map",
                "filled_map", "paper", "feather", "ink_sac", "gold_ingot", "iron_ingot", "emerald",
                "diamond", "bread", "fishing_rod", "trident", "heart_of_the_sea", "nautilus_shell",
                "prismarine_shard", "kelp"})
            register(id);
    }

    private static Item register(String id) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation(id), new Item());
    }
}
