// Stand-in for Minecraft's TypedEntityData: an entity type with the data to spawn it with.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

public record TypedEntityData(EntityType<?> type, CompoundTag tag) {
    public static TypedEntityData of(EntityType<?> type, CompoundTag tag) {
        return new TypedEntityData(type, tag.copy());
    }
}
