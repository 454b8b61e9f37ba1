// Stand-in for Minecraft's RegistryAccess: data registries and the game's tags.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.*;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();
    private final Set<TagKey<?>> tags = Set.of(DamageTypeTags.BYPASSES_SHIELD);

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>((ResourceKey) k));
    }

    @Override
    public <T> TagKey<T> getOrThrow(TagKey<T> tag) {
        if (!tags.contains(tag)) throw new IllegalStateException("Missing tag " + tag);
        return tag;
    }
}
