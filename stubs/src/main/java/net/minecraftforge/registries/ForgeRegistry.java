// Stand-in for Forge 47, which no reachable registry serves: only what the mod and its host need.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Ids to values and back, in registration order. */
public class ForgeRegistry<V> implements Registry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    public synchronized void register(ResourceLocation id, V value) {
        if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        values.put(id, value);
        keys.put(value, id);
    }

    public synchronized ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public synchronized V getValue(ResourceLocation id) {
        // An unknown id gives null here, whereas Forge's item registry falls back to its default
        // entry, air.
        return values.get(id);
    }

    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableCollection(values.values());
    }
}
