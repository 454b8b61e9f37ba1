// Stand-in for Minecraft's HolderLookup: the registries a delayed component is built from.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderLookup {
    interface Provider {
        /** Gives the tag back when the registries know it, else throws. */
        <T> TagKey<T> getOrThrow(TagKey<T> tag);
    }
}
