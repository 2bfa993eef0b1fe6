/*
 * Stand-in for Minecraft 1.20.1's SimpleSoundInstance: a sound made by the forUI factories; the
 * stand-in keeps only which sound it is.
 */
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;

    private SimpleSoundInstance(SoundEvent sound) { this.location = sound.getLocation(); }

    /** forUI. */
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound);
    }

    /** forUI, for a sound held by reference. */
    public static SimpleSoundInstance m_263171_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound);
    }

    @Override public ResourceLocation getLocation() { return location; }
}
