/*
 * Stand-in for Minecraft 1.20.1's block-state Property: a name and its values, each named by text.
 */
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    /** getName. */
    public String m_61708_() { return name; }

    /** getName of a value. */
    public String m_6940_(T value) { return value.toString(); }

    /** getValue: the value with the given text, if the property has one. */
    public Optional<T> m_6215_(String text) {
        for (T v : values) if (m_6940_(v).equals(text)) return Optional.of(v);
        return Optional.empty();
    }
}
