/*
 * Stand-in for Brigadier's ArgumentType: reads an argument's value from the rest of the line.
 */
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String rest);
}
