// Stand-in for Minecraft's ValueInput: where an entity reads its saved values.
package net.minecraft.world.level.storage;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public Optional<Integer> getInt(String key) {
        return tag.getInt(key);
    }

    public int getIntOr(String key, int fallback) {
        return tag.getIntOr(key, fallback);
    }
}
