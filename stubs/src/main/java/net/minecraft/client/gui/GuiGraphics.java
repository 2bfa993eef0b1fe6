/*
 * Stand-in for Minecraft 1.20.1's GuiGraphics: instead of drawing, it records each fill, string
 * and blit in order, placed by its pose's translation and scale.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** One recorded drawing. */
    public interface Drawn {}

    public record Fill(float x0, float y0, float x1, float y1, int color) implements Drawn {}

    public record Text(String text, float x, float y, float scale, int color, boolean shadow) implements Drawn {}

    public record Blit(ResourceLocation texture, float x, float y, float width, float height,
                       float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight)
        implements Drawn {}

    /** What was drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** pose. */
    public PoseStack m_280168_() { return pose; }

    /** fill. */
    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
        drawn.add(new Fill(pose.x(x0), pose.y(y0), pose.x(x1), pose.y(y1), color));
    }

    /** drawString: returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text, pose.x(x), pose.y(y), pose.scale(), color, shadow));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** blit: a uWidth by vHeight region at (u, v) of the texture, stretched to width by height at (x, y). */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        drawn.add(new Blit(texture, pose.x(x), pose.y(y), width * pose.scale(), height * pose.scale(),
            u, v, uWidth, vHeight, textureWidth, textureHeight));
    }
}
