/*
 * Defines the property instances that block kinds share, so blocks declaring the same constant
 * match it by identity in Block.indexOf. Some names repeat with different value sets: FACING and
 * HORIZONTAL_FACING are both "facing", SLAB_TYPE and CHEST_TYPE both "type", LEVEL and
 * LEVEL_COMPOSTER both "level". Lookup then also accepts a same-named property whose values the
 * declared one contains.
 */
package net.valreren.bettershipwrecks.mc;

/** Shared block-state properties. */
public final class BlockStateProperties {
    public static final EnumProperty<Direction> FACING = EnumProperty.of("facing", Direction.values());
    public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.of("facing",
        Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Direction.Axis> AXIS =
        EnumProperty.of("axis", Direction.Axis.values());
    public static final BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged");
    public static final BooleanProperty OPEN = new BooleanProperty("open");
    public static final BooleanProperty POWERED = new BooleanProperty("powered");
    public static final BooleanProperty HANGING = new BooleanProperty("hanging");
    public static final BooleanProperty NORTH = new BooleanProperty("north");
    public static final BooleanProperty EAST = new BooleanProperty("east");
    public static final BooleanProperty SOUTH = new BooleanProperty("south");
    public static final BooleanProperty WEST = new BooleanProperty("west");
    public static final EnumProperty<Half> HALF = EnumProperty.of("half", Half.values());
    public static final EnumProperty<SlabType> SLAB_TYPE =
        EnumProperty.of("type", SlabType.values());
    public static final EnumProperty<StairsShape> STAIRS_SHAPE =
        EnumProperty.of("shape", StairsShape.values());
    public static final EnumProperty<ChestType> CHEST_TYPE =
        EnumProperty.of("type", ChestType.values());
    public static final EnumProperty<BellAttachType> BELL_ATTACHMENT =
        EnumProperty.of("attachment", BellAttachType.values());
    /**
     * Integer ranges include both ends: PICKLES has 4 values, from 1 to 4, and AGE_25 has 26, from
     * 0 to 25.
     */
    public static final IntegerProperty PICKLES = new IntegerProperty("pickles", 1, 4);
    public static final IntegerProperty LAYERS = new IntegerProperty("layers", 1, 8);
    public static final IntegerProperty AGE_25 = new IntegerProperty("age", 0, 25);
    public static final IntegerProperty LEVEL = new IntegerProperty("level", 0, 15);
    /**
     * Its 0 to 8 lies inside LEVEL's 0 to 15, so a block declaring LEVEL also answers lookups by
     * LEVEL_COMPOSTER.
     */
    public static final IntegerProperty LEVEL_COMPOSTER = new IntegerProperty("level", 0, 8);

    private BlockStateProperties() {
    }
}
