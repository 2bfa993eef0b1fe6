/*
 * Stand-in for Minecraft 1.20.1's RegistryAccess: the server's registries, which a recipe is
 * given when asked for its result. The stand-in's recipes need none of them.
 */
package net.minecraft.core;

public final class RegistryAccess {
}
