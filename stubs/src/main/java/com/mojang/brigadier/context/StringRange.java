/*
 * Stand-in for Brigadier's StringRange: where a span of the typed line starts.
 */
package com.mojang.brigadier.context;

public class StringRange {
    private final int start;

    public StringRange(int start, int end) { this.start = start; }

    public int getStart() { return start; }
}
