// Stand-in for SmartBrainLib's AnimatableRangedAttack: after its delay, shoots the target if it may still.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.tslat.smartbrainlib.api.core.behaviour.base.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtil;

/**
 * Skips the line-of-sight check and keeps its interval in a field; SmartBrainLib requires sight of
 * the target and stores the cooldown as the attack-cooldown memory.
 */
public class AnimatableRangedAttack<E extends Mob & RangedAttackMob> extends DelayedBehaviour<E> {
    protected LivingEntity target;
    private float attackRadius = 16.0F;
    private BiPredicate<E, LivingEntity> canShootAt = (self, target) -> true;
    private int attackInterval = 20;
    private long nextAttackTime;

    public AnimatableRangedAttack(int delayTicks) {
        super(delayTicks);
    }

    public AnimatableRangedAttack<E> attackRadius(float radius) {
        this.attackRadius = radius;
        return this;
    }

    public AnimatableRangedAttack<E> canShootAt(BiPredicate<E, LivingEntity> predicate) {
        this.canShootAt = predicate;
        return this;
    }

    public AnimatableRangedAttack<E> attackInterval(int ticks) {
        this.attackInterval = ticks;
        return this;
    }

    private boolean mayShoot(E entity) {
        return target.isAlive() && entity.distanceTo(target) <= attackRadius && canShootAt.test(entity, target);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        target = BrainUtil.getTargetOfEntity(entity);
        return target != null && level.getGameTime() >= nextAttackTime && mayShoot(entity);
    }

    @Override
    protected void start(E entity) {
        BehaviorUtils.lookAtEntity(entity, target);
    }

    @Override
    protected void doDelayedAction(E entity) {
        nextAttackTime = entity.level().getGameTime() + attackInterval;
        if (mayShoot(entity)) entity.performRangedAttack(target, 1.0F);
    }
}
