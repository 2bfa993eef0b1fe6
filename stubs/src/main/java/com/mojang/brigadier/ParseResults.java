/*
 * Stand-in for Brigadier's ParseResults: a typed line split for a source into its command node
 * (null when no command of that name is open to the source) and where its argument starts.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class ParseResults<S> {
    final String input;
    final S source;
    final LiteralArgumentBuilder<S> node;
    /** Index in input after the space that follows the name, or -1 when the line is the name alone. */
    final int argumentStart;

    ParseResults(String input, S source, LiteralArgumentBuilder<S> node, int argumentStart) {
        this.input = input;
        this.source = source;
        this.node = node;
        this.argumentStart = argumentStart;
    }
}
