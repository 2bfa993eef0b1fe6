/*
 * Stand-in for Minecraft 1.20.1's SpawnGroupData.
 */
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
