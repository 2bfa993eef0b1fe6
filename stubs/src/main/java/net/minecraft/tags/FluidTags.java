/*
 * Stand-in for Minecraft 1.20.1's FluidTags.
 */
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FluidState;

/**
 * Typed over FluidState, unlike the game's Fluid.
 */
public final class FluidTags {
    private FluidTags() {}

    /** WATER. */
    public static final TagKey<FluidState> f_13131_ =
        TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("fluid")), new ResourceLocation("water"));
}
