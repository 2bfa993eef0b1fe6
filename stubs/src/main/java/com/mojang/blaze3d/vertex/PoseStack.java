/*
 * Stand-in for Minecraft 1.20.1's PoseStack, in two dimensions: a stack of translations and
 * uniform scales.
 */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose: x and y translation, then scale. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[] {0, 0, 1}); }

    /** pushPose. */
    public void m_85836_() { poses.push(poses.peek().clone()); }

    /** popPose. */
    public void m_85849_() { poses.pop(); }

    /** translate. */
    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += p[2] * x;
        p[1] += p[2] * y;
    }

    /** scale: x's factor scales both directions. */
    public void m_85841_(float x, float y, float z) { poses.peek()[2] *= x; }

    /** Where x lands under the current pose. */
    public float x(float x) { return poses.peek()[0] + poses.peek()[2] * x; }

    public float y(float y) { return poses.peek()[1] + poses.peek()[2] * y; }

    public float scale() { return poses.peek()[2]; }
}
