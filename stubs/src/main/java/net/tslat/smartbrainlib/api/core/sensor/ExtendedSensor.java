// Stand-in for SmartBrainLib's ExtendedSensor: fills memories from what is around, each brain tick.
package net.tslat.smartbrainlib.api.core.sensor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class ExtendedSensor<E extends LivingEntity> {
    public abstract void tick(ServerLevel level, E entity);
}
