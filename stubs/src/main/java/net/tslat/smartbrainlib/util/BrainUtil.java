// Stand-in for SmartBrainLib's BrainUtil: memory lookups and line of sight over the block grid.
package net.tslat.smartbrainlib.util;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

public final class BrainUtil {
    public static LivingEntity getTargetOfEntity(LivingEntity entity) {
        return entity.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null);
    }

    public static boolean hasMemory(LivingEntity entity, MemoryModuleType<?> memory) {
        return entity.getBrain().hasMemoryValue(memory);
    }

    /** True when no solid block stands between the two pairs of eyes. */
    public static boolean canSee(LivingEntity entity, Entity target) {
        return entity.level().clip(new ClipContext(entity.getEyePosition(), target.getEyePosition(), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, entity)).getType() == HitResult.Type.MISS;
    }
}
