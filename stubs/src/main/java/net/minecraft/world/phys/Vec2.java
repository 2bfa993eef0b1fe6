/*
 * Stand-in for Minecraft 1.20.1's Vec2: a rotation as pitch (x) and yaw (y).
 */
package net.minecraft.world.phys;

public final class Vec2 {
    /** x, y. */
    public final float f_82470_, f_82471_;

    public Vec2(float x, float y) {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }
}
