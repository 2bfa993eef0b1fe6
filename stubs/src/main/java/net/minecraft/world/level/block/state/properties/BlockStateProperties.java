/*
 * Stand-in for Minecraft 1.20.1's BlockStateProperties: the shared properties of the stand-in
 * blocks, with the enums of their values.
 */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    private BlockStateProperties() {}

    /**
     * Axis is its own enum here, while the game's AXIS property takes Direction.Axis.
     */
    public enum Axis { X, Y, Z }
    public enum ChestType { SINGLE, LEFT, RIGHT }
    public enum SlabType { TOP, BOTTOM, DOUBLE }
    public enum Half { TOP, BOTTOM }
    public enum StairsShape { STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT }

    /**
     * FACING and HORIZONTAL_FACING are plain enum properties here, where the game uses
     * DirectionProperty.
     */
    public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing", Direction.values());
    public static final EnumProperty<Direction> HORIZONTAL_FACING = new EnumProperty<>("facing",
        Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Axis> AXIS = new EnumProperty<>("axis", Axis.values());
    public static final EnumProperty<ChestType> CHEST_TYPE = new EnumProperty<>("type", ChestType.values());
    public static final EnumProperty<SlabType> SLAB_TYPE = new EnumProperty<>("type", SlabType.values());
    public static final EnumProperty<Half> HALF = new EnumProperty<>("half", Half.values());
    public static final EnumProperty<StairsShape> STAIRS_SHAPE = new EnumProperty<>("shape", StairsShape.values());
    public static final BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged");
    public static final BooleanProperty SNOWY = new BooleanProperty("snowy");
    public static final BooleanProperty LIT = new BooleanProperty("lit");
    public static final BooleanProperty OPEN = new BooleanProperty("open");
    public static final BooleanProperty HANGING = new BooleanProperty("hanging");
    public static final BooleanProperty PERSISTENT = new BooleanProperty("persistent");
    public static final BooleanProperty NORTH = new BooleanProperty("north");
    public static final BooleanProperty EAST = new BooleanProperty("east");
    public static final BooleanProperty SOUTH = new BooleanProperty("south");
    public static final BooleanProperty WEST = new BooleanProperty("west");
    public static final IntegerProperty AGE_25 = new IntegerProperty("age", 0, 25);
    public static final IntegerProperty LEVEL = new IntegerProperty("level", 0, 15);
    public static final IntegerProperty DISTANCE = new IntegerProperty("distance", 1, 7);
    public static final IntegerProperty PICKLES = new IntegerProperty("pickles", 1, 4);
}
