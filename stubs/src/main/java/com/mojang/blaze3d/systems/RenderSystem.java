/*
 * Stand-in for Minecraft 1.20.1's RenderSystem: keeps the blend state it is set to.
 */
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend, defaultBlendFunc;

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }

    public static void defaultBlendFunc() { defaultBlendFunc = true; }

    /** Whether blending is on with the default function. */
    public static boolean isBlending() { return blend && defaultBlendFunc; }
}
