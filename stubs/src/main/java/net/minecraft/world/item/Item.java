/*
 * Stand-in for Minecraft 1.20.1's Item.
 */
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    /**
     * Full namespaced id, unlike the game's path only.
     */
    @Override public String toString() {
        return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this));
    }
}
