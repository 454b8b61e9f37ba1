// Stand-in for SmartBrainLib's NearbyLivingEntitySensor: the living entities in range that pass its predicate.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;

/**
 * Fills only NEAREST_LIVING_ENTITIES, where SmartBrainLib's also sets
 * NEAREST_VISIBLE_LIVING_ENTITIES.
 */
public class NearbyLivingEntitySensor<E extends LivingEntity> extends PredicateSensor {
    @SuppressWarnings("unchecked")
    public NearbyLivingEntitySensor<E> setPredicate(BiPredicate<E, LivingEntity> predicate) {
        this.predicate = (BiPredicate<LivingEntity, LivingEntity>) (BiPredicate<?, ?>) predicate;
        return this;
    }

    @Override
    public void tick(ServerLevel level, LivingEntity entity) {
        entity.getBrain().setMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES,
                nearby(level, entity).stream().filter(other -> predicate.test(entity, other)).toList());
    }
}
