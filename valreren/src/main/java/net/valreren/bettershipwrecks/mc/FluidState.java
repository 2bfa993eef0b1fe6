/*
 * Fluid result of BlockState.getFluidState, where only EMPTY counts as empty.
 */
package net.valreren.bettershipwrecks.mc;

/** Fluid classification: empty or water. */
public enum FluidState {
    EMPTY, WATER;

    public boolean isEmpty() {
        return this == EMPTY;
    }
}
