/*
 * Stand-in for Minecraft 1.20.1's LocalPlayer: the client's player and what its hands hold.
 */
package net.minecraft.client.player;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    private volatile ItemStack main = empty(), off = empty();

    private static ItemStack empty() {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("air")));
    }

    /** getMainHandItem. */
    public ItemStack m_21205_() { return main; }

    /** getOffhandItem. */
    public ItemStack m_21206_() { return off; }

    public void setMainHand(ItemStack stack) { main = stack; }

    public void setOffhand(ItemStack stack) { off = stack; }
}
