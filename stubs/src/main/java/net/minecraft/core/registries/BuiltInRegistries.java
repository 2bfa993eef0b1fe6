/*
 * Stand-in for Minecraft 1.20.1's BuiltInRegistries: the block, item and entity type registries,
 * filled with the stand-in vanilla contents of Blocks, Items and EntityType.
 */
package net.minecraft.core.registries;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    /** BLOCK, ITEM, ENTITY_TYPE. */
    public static final Registry<Block> f_256975_ = new Registry<>(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_);
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(Registries.f_256939_);

    static {
        // Initialising the holders registers their contents.
        try {
            for (Class<?> c : new Class<?>[] {Blocks.class, Items.class, EntityType.class})
                MethodHandles.lookup().ensureInitialized(c);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
