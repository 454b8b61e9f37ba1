// Stand-in for SmartBrainLib's GenericAttackTargetSensor: the nearest living entity in follow range that passes onlyTargetIf.
package net.tslat.smartbrainlib.api.core.sensor.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;

public class GenericAttackTargetSensor<E extends LivingEntity> extends PredicateSensor {
    @Override
    public void tick(ServerLevel level, LivingEntity entity) {
        entity.getBrain().setMemory(MemoryModuleType.NEAREST_ATTACKABLE,
                nearby(level, entity).stream().filter(other -> predicate.test(entity, other)).findFirst().orElse(null));
    }
}
