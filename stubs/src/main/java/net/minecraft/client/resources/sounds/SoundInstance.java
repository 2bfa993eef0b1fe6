/*
 * Stand-in for Minecraft 1.20.1's SoundInstance: one playing of a sound.
 */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    /** The sound's id. */
    ResourceLocation getLocation();
}
