package net.valreren.tonistructures.api;

/**
 * How a structure repeats across the world on a regular grid: {@code spacing} is the size of a grid
 * cell, {@code separation} must stay smaller than it, {@code salt} varies the placement.
 */
public final class Grid {
    public final int spacing;
    public final int separation;
    public final int salt;

    public Grid(int spacing, int separation, int salt) {
        // Rejects a negative separation and any separation at or above spacing, such as spacing 32
        // with separation 32.
        if (spacing <= separation || separation < 0)
            throw new IllegalArgumentException("RIVA's Structure Lib: grid spacing must be larger than its separation");
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }
}
