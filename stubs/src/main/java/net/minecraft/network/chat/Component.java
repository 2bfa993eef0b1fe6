/*
 * Stand-in for Minecraft 1.20.1's chat Component: plain text only.
 */
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) { this.text = text; }

    /** literal. */
    public static Component m_237113_(String text) { return new Component(text); }

    public String getString() { return text; }

    @Override public String toString() { return text; }
}
