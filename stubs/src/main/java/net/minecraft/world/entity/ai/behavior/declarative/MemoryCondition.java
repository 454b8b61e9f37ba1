// Stand-in for Minecraft's MemoryCondition: a memory that must be present or absent.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public record MemoryCondition<F, V>(MemoryModuleType<V> memory, boolean present) {
}
