/*
 * Base for block-state properties, pairing a name with an ordered value list, while subclasses
 * turn a value into its text.
 */
package net.valreren.bettershipwrecks.mc;

import java.util.List;

/**
 * A block-state property: a named, ordered value set. Lookup by
 * {@code Block.indexOf} matches the same object, or the same name with a containing value set.
 */
public abstract class Property<T> {

    public final String name;
    public final List<T> values;

    Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public abstract String valueName(Object value);
}
