// Stand-in for SmartBrainLib's LookAtTarget: turns the mob's body and head to its look target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Sets only yaw, once at start, where SmartBrainLib's LookAtTarget keeps steering the mob's look
 * control each tick.
 */
public class LookAtTarget<E extends Mob> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return entity.getBrain().hasMemoryValue(MemoryModuleType.LOOK_TARGET);
    }

    @Override
    protected void start(E entity) {
        Vec3 to = entity.getBrain().getMemory(MemoryModuleType.LOOK_TARGET).get().subtract(entity.getEyePosition());
        float yaw = (float) Math.toDegrees(Math.atan2(-to.x, to.z));
        entity.setYRot(yaw);
        entity.setYHeadRot(yaw);
        entity.setYBodyRot(yaw);
        entity.getBrain().eraseMemory(MemoryModuleType.LOOK_TARGET);
    }
}
