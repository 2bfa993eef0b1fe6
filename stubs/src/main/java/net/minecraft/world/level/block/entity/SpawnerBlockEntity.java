/*
 * Stand-in for Minecraft 1.20.1's SpawnerBlockEntity: keeps the entity type it spawns.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    private EntityType<?> entityType;

    public SpawnerBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    /** setEntityId. */
    public void m_252803_(EntityType<?> type, RandomSource random) { this.entityType = type; }

    /**
     * The game has no such getter; it keeps the type inside the spawner's spawn data.
     */
    public EntityType<?> entityType() { return entityType; }
}
