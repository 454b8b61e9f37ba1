// Stand-in for SmartBrainLib's behaviour lifecycle: the untyped half of ExtendedBehaviour, which group behaviours run.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.Set;
import java.util.function.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.MemoryCondition;

public abstract class ExtendedBehaviourBase {
    Predicate<LivingEntity> startCondition = entity -> true;
    Function<LivingEntity, Integer> runFor = entity -> Integer.MAX_VALUE;
    private boolean running;
    private long stopTime;
    private long cooldownUntil;

    public Set<MemoryCondition<?, ?>> getMemoryRequirements() {
        return Set.of();
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts when off cooldown and every condition holds; one that has nothing to keep doing stops in the same tick. */
    public boolean tryStart(ServerLevel level, LivingEntity entity) {
        long now = level.getGameTime();
        if (now < cooldownUntil || !startCondition.test(entity) || !memoriesMatch(entity) || !canStart(level, entity)) return false;
        running = true;
        int duration = runFor.apply(entity);
        stopTime = duration == Integer.MAX_VALUE ? Long.MAX_VALUE : now + duration;
        resetRun();
        onStart(entity);
        if (!keepRunning(entity)) doStop(level, entity);
        return true;
    }

    public void tickOrStop(ServerLevel level, LivingEntity entity) {
        if (level.getGameTime() >= stopTime || !keepRunning(entity)) {
            doStop(level, entity);
        } else {
            advanceRun(entity);
            onTick(entity);
            if (!keepRunning(entity)) doStop(level, entity);
        }
    }

    public void doStop(ServerLevel level, LivingEntity entity) {
        if (!running) return;
        running = false;
        cooldownUntil = level.getGameTime() + cooldown(entity);
        onStop(entity);
    }

    private boolean memoriesMatch(LivingEntity entity) {
        return getMemoryRequirements().stream().allMatch(condition -> entity.getBrain().hasMemoryValue(condition.memory()) == condition.present());
    }

    /** Clears what the last run left, before a new start. */
    protected void resetRun() {
    }

    /** Runs each tick of a run, before the behaviour's own tick. */
    protected void advanceRun(LivingEntity entity) {
    }

    protected abstract boolean canStart(ServerLevel level, LivingEntity entity);

    protected abstract void onStart(LivingEntity entity);

    protected abstract void onTick(LivingEntity entity);

    protected abstract void onStop(LivingEntity entity);

    protected abstract boolean keepRunning(LivingEntity entity);

    protected abstract int cooldown(LivingEntity entity);
}
