// Stand-in for SmartBrainLib's InvalidateAttackTarget: drops a dead or gone attack target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtil;

/**
 * Drops the target only when dead or in another level, where SmartBrainLib's also drops creative
 * or spectator players.
 */
public class InvalidateAttackTarget<E extends LivingEntity> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        LivingEntity target = BrainUtil.getTargetOfEntity(entity);
        return target != null && (!target.isAlive() || target.level() != entity.level());
    }

    @Override
    protected void start(E entity) {
        entity.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
    }
}
