// Stand-in for Minecraft's Brain: an entity's memories; SmartBrainLib's brain runs its behaviours.
package net.minecraft.world.entity.ai;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * Tick does nothing here, whereas Minecraft's Brain expires memories and runs sensors and
 * behaviours each tick.
 */
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        if (value == null) memories.remove(type);
        else memories.put(type, value);
    }

    public void eraseMemory(MemoryModuleType<?> type) {
        memories.remove(type);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return memories.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public void tick(ServerLevel level, E entity) {
    }

    public interface Provider<E extends LivingEntity> {
        Brain<E> makeBrain();
    }
}
