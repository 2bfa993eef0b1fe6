/*
 * Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its name.
 */
package com.mojang.brigadier.builder;

/**
 * Keeps only the command name; unlike Brigadier's, it has no build().
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }

    public String getLiteral() { return literal; }
}
