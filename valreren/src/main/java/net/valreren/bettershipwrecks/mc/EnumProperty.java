/*
 * Property whose values are enum constants; of copies the given constants into a new list, keeping
 * argument order.
 */
package net.valreren.bettershipwrecks.mc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** An enum-valued property; values are named by their lowercase constant names. */
public final class EnumProperty<T extends Enum<T>> extends Property<T> {

    EnumProperty(String name, List<T> values) {
        super(name, values);
    }

    @SafeVarargs
    static <T extends Enum<T>> EnumProperty<T> of(String name, T... values) {
        // Argument order becomes value order; e.g. HORIZONTAL_FACING lists NORTH, SOUTH, WEST,
        // EAST at indexes 0 to 3.
        return new EnumProperty<>(name, new ArrayList<>(Arrays.asList(values)));
    }

    @Override
    public String valueName(Object value) {
        return ((Enum<?>) value).name().toLowerCase(Locale.ROOT);
    }
}
