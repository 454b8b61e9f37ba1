// Stand-in for SmartBrainLib's HurtBySensor: remembers the last living attacker.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.sensor.EntitySensor;

/**
 * Sets only HURT_BY_ENTITY, where SmartBrainLib's also stores the damage source in HURT_BY.
 */
public class HurtBySensor<E extends LivingEntity> extends EntitySensor {
    @Override
    public void tick(ServerLevel level, LivingEntity entity) {
        LivingEntity attacker = entity.getLastHurtByMob();
        entity.getBrain().setMemory(MemoryModuleType.HURT_BY_ENTITY, attacker != null && attacker.isAlive() ? attacker : null);
    }
}
