/*
 * Stand-in for Minecraft 1.20.1's Mth.
 */
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** floor. */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
}
