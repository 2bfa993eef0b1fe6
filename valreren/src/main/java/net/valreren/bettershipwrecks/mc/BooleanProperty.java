/*
 * Two-valued property whose values are named "false" and "true".
 */
package net.valreren.bettershipwrecks.mc;

import java.util.Arrays;

/** A property with the values false and true. */
public final class BooleanProperty extends Property<Boolean> {
    BooleanProperty(String name) {
        // FALSE is listed first, so it sits at index 0 of values.
        super(name, Arrays.asList(Boolean.FALSE, Boolean.TRUE));
    }

    @Override
    public String valueName(Object value) {
        return String.valueOf(value);
    }
}
