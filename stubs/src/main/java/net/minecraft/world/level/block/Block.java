/*
 * Stand-in for Minecraft 1.20.1's Block: its kind (air, water, a plant under water, a thin
 * block without collision, or a solid block), its properties with their defaults, its interned
 * states, and the block entity it makes, if any.
 */
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int AIR = 0, WATER = 1, PLANT = 2, THIN = 3, SOLID = 4;

    public final int kind;
    private final StateDefinition definition;
    private final Map<List<Object>, BlockState> states = new HashMap<>();
    private final BlockState defaultState;
    private final BiFunction<BlockPos, BlockState, BlockEntity> entity;

    /** pairs alternate a property and its default value. */
    public Block(int kind, BiFunction<BlockPos, BlockState, BlockEntity> entity, Object... pairs) {
        this.kind = kind;
        this.entity = entity;
        List<Property<?>> props = new ArrayList<>();
        Comparable<?>[] defaults = new Comparable<?>[pairs.length / 2];
        for (int i = 0; i < pairs.length; i += 2) {
            props.add((Property<?>) pairs[i]);
            defaults[i / 2] = (Comparable<?>) pairs[i + 1];
        }
        this.definition = new StateDefinition(props);
        this.defaultState = state(defaults);
    }

    /** The interned state with these values. */
    public synchronized BlockState state(Comparable<?>[] values) {
        return states.computeIfAbsent(Arrays.asList((Object[]) values.clone()),
            k -> new BlockState(this, definition, values.clone()));
    }

    /** defaultBlockState. */
    public BlockState m_49966_() { return defaultState; }

    /** getStateDefinition. */
    public StateDefinition m_49965_() { return definition; }

    /** newBlockEntity: the block entity a state of this block holds, or null. */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return entity == null ? null : entity.apply(pos, state);
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_256975_.m_7981_(this)); }
}
