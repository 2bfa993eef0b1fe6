/*
 * Stand-in for Minecraft 1.20.1's Holder: a registered value with its key and the tags it is in.
 */
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Holder<T> {
    private final ResourceKey<T> key;
    private final Set<TagKey<T>> tags;

    public Holder(ResourceKey<T> key, Set<TagKey<T>> tags) {
        this.key = key;
        this.tags = tags;
    }

    /** unwrapKey. */
    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }

    /** is, for a tag. */
    public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }

    /** is, for a key. */
    public boolean m_203565_(ResourceKey<T> other) { return other.equals(key); }
}
