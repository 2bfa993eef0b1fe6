/*
 * Stand-in for Minecraft 1.20.1's StateDefinition: a block's properties by name.
 */
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition {
    final List<Property<?>> properties;

    public StateDefinition(List<Property<?>> properties) { this.properties = properties; }

    /** getProperty: the property with the name, or null. */
    public Property<?> m_61081_(String name) {
        for (Property<?> p : properties) if (p.m_61708_().equals(name)) return p;
        return null;
    }
}
