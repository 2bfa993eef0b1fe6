/*
 * Stand-in for Minecraft 1.20.1's NativeImage: a width by height block of pixels held as ABGR
 * ints (red in the low byte).
 */
package com.mojang.blaze3d.platform;

public final class NativeImage {
    private final int width, height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean calloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** getWidth. */
    public int m_84982_() { return width; }

    /** getHeight. */
    public int m_85084_() { return height; }

    /** setPixelRGBA: the value is ABGR. */
    public void m_84988_(int x, int y, int abgr) { pixels[y * width + x] = abgr; }
}
