/*
 * Stand-in for Minecraft 1.20.1's TextureManager: textures registered by id until released.
 */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    /** register. */
    public void m_118495_(ResourceLocation id, DynamicTexture texture) { textures.put(id, texture); }

    /** release. */
    public void m_118513_(ResourceLocation id) { textures.remove(id); }

    /** The texture registered under the id, or null. */
    public DynamicTexture getTexture(ResourceLocation id) { return textures.get(id); }
}
