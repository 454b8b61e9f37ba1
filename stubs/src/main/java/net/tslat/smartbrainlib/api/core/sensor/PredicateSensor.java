// Stand-in for SmartBrainLib's predicate sensors: a sensor filtered by (self, target); untyped so raw uses keep it.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.LivingEntity;

public abstract class PredicateSensor extends EntitySensor {
    protected BiPredicate<LivingEntity, LivingEntity> predicate = (self, target) -> true;

    public PredicateSensor onlyTargetIf(BiPredicate<LivingEntity, LivingEntity> predicate) {
        this.predicate = predicate;
        return this;
    }
}
