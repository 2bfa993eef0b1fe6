/*
 * Stand-in for Brigadier's StringRange: a span of the typed line, start inclusive, end exclusive.
 */
package com.mojang.brigadier.context;

public class StringRange {
    private final int start;
    private final int end;

    public StringRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() { return start; }

    public int getEnd() { return end; }
}
