/*
 * Stand-in for Minecraft 1.20.1's ServerLevelAccessor.
 */
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Here addFreshEntityWithPassengers adds only the entity itself, unlike the game, which adds each
 * passenger too.
 */
public interface ServerLevelAccessor extends BlockGetter {
    /** getLevel. */
    ServerLevel m_6018_();

    /** addFreshEntity. */
    boolean m_7967_(Entity entity);

    /** addFreshEntityWithPassengers. */
    default void m_47205_(Entity entity) { m_7967_(entity); }
}
