/*
 * Stand-in for Minecraft 1.20.1's EnumProperty: values named by their lowercase constant names.
 */
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public final class EnumProperty<T extends Enum<T>> extends Property<T> {
    @SafeVarargs
    public EnumProperty(String name, T... values) { super(name, List.of(values)); }

    @Override public String m_6940_(T value) { return value.name().toLowerCase(Locale.ROOT); }
}
