// Stand-in for SmartBrainLib's AnimatableMeleeAttack: after its delay, hurts the target if it is still in reach.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.tslat.smartbrainlib.api.core.behaviour.base.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtil;

/**
 * Skips line of sight, hurts the target directly and keeps its interval in a field; SmartBrainLib
 * checks sight, calls doHurtTarget and uses the attack-cooldown memory.
 */
public class AnimatableMeleeAttack<E extends Mob> extends DelayedBehaviour<E> {
    protected LivingEntity target;
    private Function<E, Integer> attackInterval = entity -> 20;
    private long nextAttackTime;

    public AnimatableMeleeAttack(int delayTicks) {
        super(delayTicks);
    }

    public AnimatableMeleeAttack<E> attackInterval(Function<E, Integer> ticks) {
        this.attackInterval = ticks;
        return this;
    }

    private boolean inReach(E entity) {
        return target.isAlive() && entity.getBoundingBox().inflate(1.0, 0.0, 1.0).intersects(target.getBoundingBox());
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        target = BrainUtil.getTargetOfEntity(entity);
        return target != null && level.getGameTime() >= nextAttackTime && inReach(entity);
    }

    @Override
    protected void doDelayedAction(E entity) {
        ServerLevel level = (ServerLevel) entity.level();
        nextAttackTime = level.getGameTime() + attackInterval.apply(entity);
        if (inReach(entity)) {
            target.hurtServer(level, entity.damageSources().mobAttack(entity), (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }
}
