/*
 * Stand-in for Minecraft 1.20.1's Difficulty.
 */
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
