// Stand-in for NeoForge's DeferredHolder: a registry entry filled in when its registry fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T>, Holder<R> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    /**
     * Only bind sets a value here; NeoForge's holder looks it up in its registry.
     */
    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry entry not present: " + key.location());
        return value;
    }

    @Override
    public R value() {
        return get();
    }

    public ResourceKey<R> getKey() { return key; }
    public Identifier getId() { return key.location(); }
}
