/*
 * Stand-in for DataFixerUpper's Codec, only as far as structure types need: it decodes a value
 * from its JSON form.
 */
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    A parse(JsonElement input);
}
