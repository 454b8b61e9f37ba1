// Stand-in for SmartBrainLib's TargetOrRetaliate: takes the attackable target, else the last attacker it may retaliate against.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Never alerts allies, unlike SmartBrainLib's TargetOrRetaliate, which can.
 */
public class TargetOrRetaliate<E extends LivingEntity> extends ExtendedBehaviour<E> {
    private Predicate<LivingEntity> canRetaliateAgainst = attacker -> true;
    private LivingEntity target;

    public TargetOrRetaliate<E> canRetaliateAgainst(Predicate<LivingEntity> predicate) {
        this.canRetaliateAgainst = predicate;
        return this;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        target = entity.getBrain().getMemory(MemoryModuleType.NEAREST_ATTACKABLE)
                .or(() -> entity.getBrain().getMemory(MemoryModuleType.HURT_BY_ENTITY).filter(canRetaliateAgainst))
                .orElse(null);
        return target != null;
    }

    @Override
    protected void start(E entity) {
        entity.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, target);
    }
}
