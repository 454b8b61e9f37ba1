// Stand-in for Minecraft's Registry: ids to values in registration order.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T register(Identifier id, T value) {
        if (values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        return value;
    }

    /**
     * An unknown id gives null here, where Minecraft's defaulted registries, such as items, give
     * their default value.
     */
    public T getValue(Identifier id) {
        return values.get(id);
    }

    public T getValue(ResourceKey<T> key) {
        return values.get(key.location());
    }

    public Identifier getKey(T value) {
        for (Map.Entry<Identifier, T> entry : values.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public Set<Identifier> keySet() {
        return values.keySet();
    }
}
