// Stand-in for SmartBrainLib's SetWalkTargetToAttackTarget: walks toward the attack target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtil;

/**
 * Stores only the target's position, with no speed or stopping distance as SmartBrainLib's sets.
 */
public class SetWalkTargetToAttackTarget<E extends Mob> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return BrainUtil.getTargetOfEntity(entity) != null;
    }

    @Override
    protected void start(E entity) {
        entity.getBrain().setMemory(MemoryModuleType.WALK_TARGET, BrainUtil.getTargetOfEntity(entity).position());
    }
}
