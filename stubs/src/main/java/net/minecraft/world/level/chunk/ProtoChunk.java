/*
 * Stand-in for Minecraft 1.20.1's ProtoChunk: a chunk being generated, which keeps the entities
 * added to it as their saved records until the chunk is loaded.
 */
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;

public class ProtoChunk extends ChunkAccess {
    private final List<CompoundTag> entities = new ArrayList<>();

    public ProtoChunk(ChunkPos pos) { super(pos); }

    /** addEntity: keeps the entity's saved record. */
    public void m_6286_(Entity entity) {
        CompoundTag tag = new CompoundTag();
        if (entity.m_20223_(tag)) entities.add(tag);
    }

    /** getEntities. */
    public List<CompoundTag> m_63292_() { return entities; }
}
