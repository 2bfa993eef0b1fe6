/*
 * Property over every integer from min to max inclusive, with each value named by its decimal
 * text.
 */
package net.valreren.bettershipwrecks.mc;

import java.util.ArrayList;
import java.util.List;

/** A range-valued property enumerating its integer values. */
public final class IntegerProperty extends Property<Integer> {
    IntegerProperty(String name, int min, int max) {
        super(name, range(min, max));
    }

    private static List<Integer> range(int min, int max) {
        List<Integer> vs = new ArrayList<>();
        // Both ends are included: min 1 and max 4 give [1, 2, 3, 4]; min greater than max gives an
        // empty list.
        for (int i = min; i <= max; i++) {
            vs.add(i);
        }
        return vs;
    }

    @Override
    public String valueName(Object value) {
        return String.valueOf(value);
    }
}
