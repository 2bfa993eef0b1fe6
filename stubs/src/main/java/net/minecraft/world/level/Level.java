/*
 * Stand-in for Minecraft 1.20.1's Level: what entities are made in.
 */
package net.minecraft.world.level;

public abstract class Level {
}
