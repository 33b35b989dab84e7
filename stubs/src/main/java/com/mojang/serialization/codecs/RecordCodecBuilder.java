// Stand-in for Mojang's DataFixerUpper and logging libraries, which no reachable registry serves: only what the mod and its host need.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/** Decodes the fields F of a record O from its JSON; apply turns them into the record. */
public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    private RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<JsonObject, F> decoder) {
        return new RecordCodecBuilder<>(decoder);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).decoder::apply;
    }

    public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function<? super F, ? extends R> constructor) {
        return new RecordCodecBuilder<>(json -> constructor.apply(decoder.apply(json)));
    }

    public static final class Instance<O> {
    }
}
