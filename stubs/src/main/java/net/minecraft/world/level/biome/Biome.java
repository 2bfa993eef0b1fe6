/*
 * Stand-in for Minecraft 1.20.1's Biome: biomes are told apart by their holders' keys and tags.
 */
package net.minecraft.world.level.biome;

public final class Biome {
}
