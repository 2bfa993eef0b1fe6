/*
 * Answers BlockState.blocksMotion: once install sets the volatile bridge, it takes every query;
 * otherwise a built-in rule decides.
 */
package net.valreren.bettershipwrecks.mc;

/**
 * Seam to native block queries. When a bridge is installed it answers them;
 * otherwise a built-in structural table is used.
 */
public final class Natives {

    private static volatile Bridge bridge;

    private Natives() {
    }

    /** Installs the bridge that answers native queries. */
    public static void install(Bridge bridge) {
        Natives.bridge = bridge;
    }

    static boolean blocksMotion(BlockState state) {
        // The field is read once, so a concurrent install cannot change the bridge between the
        // null check and the call.
        Bridge b = bridge;
        if (b != null) {
            return b.blocksMotion(state);
        }
        Block block = state.getBlock();
        // Without a bridge, non-air blocks other than water, seagrass, kelp, cobweb, snow and
        // coral ids block motion, and ids ending in coral_block always do.
        return (!state.isAir() && block != Blocks.WATER
                && block != Blocks.SEAGRASS && block != Blocks.KELP && block != Blocks.KELP_PLANT
                && block != Blocks.COBWEB && block != Blocks.SNOW && !block.id.contains("coral"))
            || block.id.endsWith("coral_block");
    }

    public interface Bridge {
        boolean blocksMotion(BlockState state);
    }
}
