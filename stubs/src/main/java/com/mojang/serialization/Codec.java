// Stand-in for Mojang's DataFixerUpper and logging libraries, which no reachable registry serves: only what the mod and its host need.
package com.mojang.serialization;

import com.google.gson.JsonObject;

/** Here a codec only decodes, and only from JSON. */
@FunctionalInterface
public interface Codec<A> {
    A parse(JsonObject json);
}
