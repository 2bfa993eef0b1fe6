/*
 * Stand-in for Minecraft 1.20.1's DifficultyInstance: the difficulty at a place.
 */
package net.minecraft.world;

public final class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) { this.base = base; }
}
