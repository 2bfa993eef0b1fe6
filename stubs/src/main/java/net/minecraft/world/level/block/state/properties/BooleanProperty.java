/*
 * Stand-in for Minecraft 1.20.1's BooleanProperty.
 */
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class BooleanProperty extends Property<Boolean> {
    /**
     * Values are listed false first here, while the game's list puts true first.
     */
    public BooleanProperty(String name) { super(name, List.of(false, true)); }
}
