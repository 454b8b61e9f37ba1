// Stand-in for Minecraft's BehaviorUtils: turns a mob's look toward an entity.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public final class BehaviorUtils {
    public static void lookAtEntity(LivingEntity entity, LivingEntity target) {
        entity.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, target.getEyePosition());
    }
}
