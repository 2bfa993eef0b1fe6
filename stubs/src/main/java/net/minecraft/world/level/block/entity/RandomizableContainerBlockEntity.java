/*
 * Stand-in for Minecraft 1.20.1's RandomizableContainerBlockEntity (chests, barrels): keeps the
 * loot table and seed its contents will be rolled from.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class RandomizableContainerBlockEntity extends BlockEntity {
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public RandomizableContainerBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    /** setLootTable. */
    public void m_59626_(ResourceLocation table, long seed) {
        this.lootTable = table;
        this.lootTableSeed = seed;
    }

    public ResourceLocation lootTable() { return lootTable; }

    public long lootTableSeed() { return lootTableSeed; }
}
