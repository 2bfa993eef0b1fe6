/*
 * Stand-in for Minecraft 1.20.1's Mob: keeps how it was spawned and whether it must persist.
 */
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Mob extends Entity {
    private MobSpawnType spawnType;
    private boolean persistenceRequired;

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    /** finalizeSpawn. */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData data, CompoundTag tag) {
        // Only records the reason, unlike the game, which also rolls random traits such as
        // left-handedness.
        this.spawnType = reason;
        return data;
    }

    /** setPersistenceRequired. */
    public void m_21530_() { persistenceRequired = true; }

    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (spawnType != null) tag.m_128359_("SpawnType", spawnType.name());
    }
}
