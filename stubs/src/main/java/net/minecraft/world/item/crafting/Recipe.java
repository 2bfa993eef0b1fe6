/*
 * Stand-in for Minecraft 1.20.1's Recipe.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C> {
    /** getResultItem: the recipe's own stored result stack, not a copy. */
    ItemStack m_8043_(RegistryAccess registries);
}
