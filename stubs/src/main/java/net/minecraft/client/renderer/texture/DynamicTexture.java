/*
 * Stand-in for Minecraft 1.20.1's DynamicTexture: a texture drawn from a NativeImage, uploaded
 * when asked; the uploads are counted.
 */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private final NativeImage pixels;
    private int uploads;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }

    /** getPixels. */
    public NativeImage m_117991_() { return pixels; }

    /** upload. */
    public void m_117985_() { uploads++; }

    public int uploads() { return uploads; }
}
