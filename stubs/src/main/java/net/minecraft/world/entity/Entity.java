/*
 * Stand-in for Minecraft 1.20.1's Entity: a type, a position and a rotation, saved as a record
 * with its id and position.
 */
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    protected final Level level;
    private double x, y, z;
    private float yRot, xRot;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** moveTo. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** getX, getZ. */
    public double m_20185_() { return x; }
    public double m_20189_() { return z; }

    /** save: writes the entity's record; subclasses add their data. */
    public boolean m_20223_(CompoundTag tag) {
        tag.m_128359_("id", BuiltInRegistries.f_256780_.m_7981_(type).toString());
        ListTag pos = new ListTag();
        for (double v : new double[] {x, y, z}) pos.add(new NumericTag(Tag.TAG_DOUBLE, v));
        tag.m_128365_("Pos", pos);
        ListTag rotation = new ListTag();
        for (float v : new float[] {yRot, xRot}) rotation.add(new NumericTag(Tag.TAG_FLOAT, v));
        tag.m_128365_("Rotation", rotation);
        m_7380_(tag);
        return true;
    }

    /** addAdditionalSaveData. */
    protected void m_7380_(CompoundTag tag) {}
}
