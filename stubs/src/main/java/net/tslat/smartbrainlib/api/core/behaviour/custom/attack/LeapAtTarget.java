// Stand-in for SmartBrainLib's LeapAtTarget: within leap range, launches the mob at its target, then waits out its delay.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import java.util.function.BiFunction;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.base.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtil;

public class LeapAtTarget<E extends Mob> extends DelayedBehaviour<E> {
    protected LivingEntity target;
    private BiFunction<E, LivingEntity, Float> leapRange = (self, target) -> 4.0F;
    private BiFunction<E, LivingEntity, Float> jumpStrength = (self, target) -> 0.5F;
    private BiFunction<E, LivingEntity, Float> verticalJumpStrength = (self, target) -> 0.4F;

    public LeapAtTarget(int delayTicks) {
        super(delayTicks);
    }

    public LeapAtTarget<E> leapRange(BiFunction<E, LivingEntity, Float> range) {
        this.leapRange = range;
        return this;
    }

    public LeapAtTarget<E> jumpStrength(BiFunction<E, LivingEntity, Float> strength) {
        this.jumpStrength = strength;
        return this;
    }

    public LeapAtTarget<E> verticalJumpStrength(BiFunction<E, LivingEntity, Float> strength) {
        this.verticalJumpStrength = strength;
        return this;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        target = BrainUtil.getTargetOfEntity(entity);
        return target != null && entity.onGround() && entity.distanceTo(target) <= leapRange.apply(entity, target);
    }

    /** Horizontal speed toward the target is the jump strength; the lift is the vertical strength. */
    @Override
    protected void start(E entity) {
        Vec3 toward = target.position().subtract(entity.position()).multiply(1.0, 0.0, 1.0).normalize().scale(jumpStrength.apply(entity, target));
        entity.setDeltaMovement(toward.x, verticalJumpStrength.apply(entity, target), toward.z);
    }
}
