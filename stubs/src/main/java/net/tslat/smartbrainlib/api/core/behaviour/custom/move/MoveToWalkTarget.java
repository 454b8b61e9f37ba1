// Stand-in for SmartBrainLib's MoveToWalkTarget: walks to the walk target through the navigation.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Always moves at speed 1.0, where SmartBrainLib's MoveToWalkTarget takes its speed from the walk
 * target.
 */
public class MoveToWalkTarget extends ExtendedBehaviour<PathfinderMob> {
    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, PathfinderMob entity) {
        return entity.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET);
    }

    @Override
    protected void start(PathfinderMob entity) {
        tick(entity);
    }

    @Override
    protected void tick(PathfinderMob entity) {
        Vec3 target = entity.getBrain().getMemory(MemoryModuleType.WALK_TARGET).get();
        entity.getNavigation().moveTo(target.x, target.y, target.z, 1.0);
    }

    @Override
    protected boolean shouldKeepRunning(PathfinderMob entity) {
        return entity.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET) && !entity.getNavigation().isDone();
    }

    @Override
    protected void stop(PathfinderMob entity) {
        entity.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        entity.getNavigation().stop();
    }
}
