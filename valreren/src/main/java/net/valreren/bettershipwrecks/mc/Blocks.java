/*
 * Holds the block kinds that BlockState and Natives compare against by identity. Each is made
 * under its vanilla id with the shared properties that fit it, at vanilla's defaults: WATER with
 * LEVEL, KELP with AGE_25, SNOW with LAYERS; the rest have no properties.
 */
package net.valreren.bettershipwrecks.mc;

/** The vanilla blocks the model treats specially: air, water plants, cobweb and snow. */
public final class Blocks {
    public static final Block AIR = new Block("minecraft:air");
    public static final Block CAVE_AIR = new Block("minecraft:cave_air");
    public static final Block WATER = new Block("minecraft:water", BlockStateProperties.LEVEL, 0);
    public static final Block SEAGRASS = new Block("minecraft:seagrass");
    public static final Block KELP = new Block("minecraft:kelp", BlockStateProperties.AGE_25, 0);
    public static final Block KELP_PLANT = new Block("minecraft:kelp_plant");
    public static final Block COBWEB = new Block("minecraft:cobweb");
    // Snow starts at one layer, the lowest value LAYERS has.
    public static final Block SNOW = new Block("minecraft:snow", BlockStateProperties.LAYERS, 1);

    private Blocks() {
    }
}
