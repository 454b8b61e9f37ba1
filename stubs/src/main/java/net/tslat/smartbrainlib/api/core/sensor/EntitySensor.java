// Stand-in for SmartBrainLib's sensors of living entities; untyped, so raw sensors still count as ExtendedSensor<?>.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public abstract class EntitySensor extends ExtendedSensor<LivingEntity> {
    /** Other living entities within the follow range, nearest first. */
    protected static List<LivingEntity> nearby(ServerLevel level, LivingEntity entity) {
        double range = entity.getAttributeValue(Attributes.FOLLOW_RANGE);
        return level.getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(range), other -> other != entity && other.isAlive()
                        && other.distanceTo(entity) <= range)
                .stream().sorted((a, b) -> Float.compare(a.distanceTo(entity), b.distanceTo(entity))).toList();
    }
}
