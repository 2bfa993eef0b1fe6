/*
 * Holds a block id, its properties and their defaults, and interns states so each distinct value
 * combination maps to one BlockState. The constructor reads alternating property/default pairs and
 * interns the default combination. BlockState asks indexOf for a property's slot and calls intern
 * with a new value array whenever setValue changes a value. intern is synchronized, so states
 * created from several threads still resolve to one instance per key.
 */
package net.valreren.bettershipwrecks.mc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A block kind: an id plus its declared property set. States are interned per block,
 * so equal states are the same object.
 */
public class Block {

    public final String id;
    /** Declared properties in declaration order; defaults holds the given default value of each. */
    final List<Property<?>> props;
    final Object[] defaults;

    private final Map<String, BlockState> states = new HashMap<>();
    private final BlockState defaultState;

    public Block(String id, Object... pairs) {
        this.id = id;
        List<Property<?>> ps = new ArrayList<>();
        // pairs must alternate property and default; an odd length makes pairs[i + 1] out of range
        // on the last step, and no pairs gives a block with no properties and a single state.
        Object[] defs = new Object[pairs.length / 2];
        for (int i = 0; i < pairs.length; i += 2) {
            @SuppressWarnings("unchecked")
            Property<Object> prop = (Property<Object>) pairs[i];
            ps.add(prop);
            defs[i / 2] = pairs[i + 1];
        }
        this.props = Collections.unmodifiableList(ps);
        this.defaults = defs;
        this.defaultState = intern(defs);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** Position of a declared property: the same object, or the same name with a superset of its values. */
    int indexOf(Property<?> p) {
        for (int i = 0; i < props.size(); i++) {
            Property<?> mine = props.get(i);
            // The first match in declaration order wins; e.g. a block declaring LEVEL (0 to 15)
            // matches a lookup by LEVEL_COMPOSTER (0 to 8), but a block declaring LEVEL_COMPOSTER
            // does not match LEVEL.
            if (mine == p || (mine.name.equals(p.name) && mine.values.containsAll(p.values))) {
                return i;
            }
        }
        return -1;
    }

    /** Canonical interning from an exact value array; the array is cloned on insertion, so it may be reused. */
    synchronized BlockState intern(Object[] values) {
        // The key is each value's text followed by a comma, e.g. values [4, false] give
        // "4,false,".
        StringBuilder key = new StringBuilder();
        for (Object v : values) {
            key.append(v).append(',');
        }
        BlockState s = states.get(key.toString());
        if (s == null) {
            s = new BlockState(this, values.clone());
            states.put(key.toString(), s);
        }
        return s;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
