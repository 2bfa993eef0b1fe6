package net.valreren.tonistructures.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A block state written as text: {@code mod:block[key=value,...]} or
 * {@code block}, parsed into its id and explicit properties.
 */
public final class StateText {

    public final String name;       // always carries the namespace: "minecraft:dirt"
    public final String[] keys;
    public final String[] values;

    private StateText(String name, String[] keys, String[] values) {
        this.name = name;
        this.keys = keys;
        this.values = values;
    }

    /** Splits {@code "a|b|c"} into states, each optionally with properties. */
    public static StateText[] parse(String text) {
        // split takes a regex. An unescaped "|" would match the empty string and split between
        // every character.
        String[] parts = text.split("\\|");
        StateText[] out = new StateText[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = one(parts[i].trim());
        return out;
    }

    /** One state; a missing namespace becomes {@code minecraft}. */
    public static StateText one(String text) {
        int bracket = text.indexOf('[');
        String name = bracket < 0 ? text : text.substring(0, bracket);
        // "dirt" becomes "minecraft:dirt". Any name that already has a colon is kept as is.
        if (name.indexOf(':') < 0) name = "minecraft:" + name;

        List<String> keys = new ArrayList<>();
        List<String> vals = new ArrayList<>();
        if (bracket >= 0) {
            // A missing ']' reads to the end, so "wheat[age=4" still gives age=4.
            int end = text.lastIndexOf(']');
            for (String p : text.substring(bracket + 1, end < 0 ? text.length() : end).split(",")) {
                int eq = p.indexOf('=');
                // eq > 0 skips pieces with no '=' or an empty key, such as "=4" or the empty piece
                // from "[]".
                if (eq > 0) {                       // "age=4"
                    keys.add(p.substring(0, eq).trim());
                    vals.add(p.substring(eq + 1).trim());
                }
            }
        }
        return new StateText(name, keys.toArray(new String[0]), vals.toArray(new String[0]));
    }

    /** Same explicit properties, different id. */
    public StateText renamed(String newName) {
        // Both instances share the same key and value arrays.
        return new StateText(newName, keys, values);
    }

    public String prop(String key) {
        // Gives null when the key is absent. With duplicate keys, the first one wins.
        for (int i = 0; i < keys.length; i++) if (keys[i].equals(key)) return values[i];
        return null;
    }

    /** The name with the namespace dropped. */
    public String path() {
        // "minecraft:dirt" gives "dirt". A name with no colon gives -1 + 1 = 0, so the whole name
        // is returned.
        return name.substring(name.indexOf(':') + 1);
    }

    /** {@code name[k=v,...]}, the form one() reads. */
    @Override public String toString() {
        // With no properties, there is no "[]" suffix.
        if (keys.length == 0) return name;
        StringBuilder out = new StringBuilder(name).append('[');
        for (int i = 0; i < keys.length; i++) {
            out.append(i == 0 ? "" : ",").append(keys[i]).append('=').append(values[i]);
        }
        return out.append(']').toString();
    }
}
