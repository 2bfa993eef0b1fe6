/*
 * Stand-in for Minecraft 1.20.1's FluidState: no fluid, or a water source.
 */
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState("empty", false);
    public static final FluidState WATER = new FluidState("water", true);

    private final String fluid;
    private final boolean source;

    private FluidState(String fluid, boolean source) {
        this.fluid = fluid;
        this.source = source;
    }

    /** isEmpty. */
    public boolean m_76178_() { return this == EMPTY; }

    /** is: whether the fluid is in the tag of its name. */
    public boolean m_205070_(TagKey<FluidState> tag) { return tag.location().m_135815_().equals(fluid); }

    /** isSource. */
    public boolean m_76170_() { return source; }
}
