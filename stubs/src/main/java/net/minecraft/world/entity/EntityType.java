/*
 * Stand-in for Minecraft 1.20.1's EntityType: makes entities of one kind. A few vanilla types are
 * registered under their ids.
 */
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }

    /** ITEM_FRAME. */
    public static final EntityType<ItemFrame> ITEM_FRAME =
        register("item_frame", (t, level) -> new ItemFrame(level, new BlockPos(0, 0, 0), Direction.SOUTH));

    static {
        // Each of these ids makes a plain Mob in this stub, unlike the game, where each type
        // creates its own subclass with its own behaviour and saved data.
        for (String id : new String[] {"drowned", "zombie", "husk", "skeleton", "stray", "pillager",
                "vindicator", "witch", "villager", "guardian", "elder_guardian", "cod", "salmon", "squid",
                "glow_squid", "dolphin", "turtle", "pufferfish", "tropical_fish", "spider", "creeper"})
            register(id, Mob::new);
    }

    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory) {
        return Registry.m_122965_(BuiltInRegistries.f_256780_, new ResourceLocation(id), new EntityType<>(factory));
    }

    /** create. */
    public T m_20615_(Level level) { return factory.apply(this, level); }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_256780_.m_7981_(this)); }
}
