// Stand-in for SmartBrainLib's SetRandomWalkTarget: picks a spot within its radius to walk to.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Picks any point on a flat disc, unchecked for ground, where SmartBrainLib's searches for
 * reachable positions.
 */
public class SetRandomWalkTarget<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    private double radius = 10.0;

    public SetRandomWalkTarget<E> setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    @Override
    protected void start(E entity) {
        double angle = entity.getRandom().nextDouble() * Math.PI * 2.0;
        double distance = entity.getRandom().nextDouble() * radius;
        entity.getBrain().setMemory(MemoryModuleType.WALK_TARGET, entity.position().add(Math.cos(angle) * distance, 0.0, Math.sin(angle) * distance));
    }
}
