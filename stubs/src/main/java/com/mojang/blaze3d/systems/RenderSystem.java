/*
 * Stand-in for Minecraft 1.20.1's RenderSystem: there is no renderer, so setting the blend state
 * does nothing.
 */
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void defaultBlendFunc() {}
}
