/*
 * Stand-in for Minecraft 1.20.1's Direction, in the game's order (its 3D data values).
 */
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** byName: the direction with that lowercase name, or null. */
    public static Direction m_122402_(String name) {
        for (Direction d : values()) if (d.toString().equals(name)) return d;
        return null;
    }

    @Override public String toString() { return name().toLowerCase(Locale.ROOT); }
}
