// Stand-in for NeoForge's RegisterEvent: fired once per registry, in the loader's order.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Registers into any key's registry; NeoForge ignores keys other than the event's own.
 */
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    public <T> T register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<? extends T> value) {
        return BuiltInRegistries.get(key).register(id, value.get());
    }
}
