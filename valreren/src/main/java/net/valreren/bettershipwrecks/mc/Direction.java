/*
 * Values of the shared facing properties: FACING lists all six directions, HORIZONTAL_FACING the
 * four horizontal ones, and AXIS the three values of the nested Axis.
 */
package net.valreren.bettershipwrecks.mc;

/** The six block faces, in vanilla's order. */
public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    /** The three axes. */
    public enum Axis { X, Y, Z }
}
