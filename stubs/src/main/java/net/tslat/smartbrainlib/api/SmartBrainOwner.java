// Stand-in for SmartBrainLib's SmartBrainOwner: an entity that declares its sensors and behaviour groups.
package net.tslat.smartbrainlib.api;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.schedule.Activity;
import net.tslat.smartbrainlib.api.core.ActivityBuilder;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

@SuppressWarnings("unchecked")
public interface SmartBrainOwner<T extends LivingEntity & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<?>> getSensors(T entity);

    default ActivityBuilder<? extends T> getCoreBehaviourGroup(T entity) {
        return ActivityBuilder.create(Activity.CORE);
    }

    default ActivityBuilder<? extends T> getIdleBehaviourGroup(T entity) {
        return ActivityBuilder.create(Activity.IDLE);
    }

    default ActivityBuilder<? extends T> getFightingBehaviourGroup(T entity) {
        return ActivityBuilder.create(Activity.FIGHT);
    }

    default void tickBrain(T entity) {
        ((net.minecraft.world.entity.ai.Brain<T>) entity.getBrain()).tick((ServerLevel) entity.level(), entity);
    }
}
