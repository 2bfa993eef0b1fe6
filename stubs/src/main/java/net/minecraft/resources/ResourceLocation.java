/*
 * Stand-in for Minecraft 1.20.1's ResourceLocation (Minecraft is not served here): a namespace and
 * a path, "minecraft" when the text names no namespace.
 */
package net.minecraft.resources;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String text) {
        int colon = text.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        this.path = text.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + text);
    }

    public ResourceLocation(String namespace, String path) {
        this(namespace + ":" + path);
    }

    /** The path. */
    public String m_135815_() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public String toString() { return namespace + ":" + path; }
}
