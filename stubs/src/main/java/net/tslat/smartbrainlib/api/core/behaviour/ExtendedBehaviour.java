// Stand-in for SmartBrainLib's ExtendedBehaviour: the typed hooks a behaviour overrides.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.function.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

@SuppressWarnings("unchecked")
public abstract class ExtendedBehaviour<E extends LivingEntity> extends ExtendedBehaviourBase {
    private Function<E, Integer> cooldown = entity -> 0;
    private Consumer<E> whenStarting = entity -> { };

    public ExtendedBehaviour<E> cooldownFor(Function<E, Integer> ticks) {
        this.cooldown = ticks;
        return this;
    }

    public ExtendedBehaviour<E> startCondition(Predicate<E> condition) {
        this.startCondition = entity -> condition.test((E) entity);
        return this;
    }

    public ExtendedBehaviour<E> runFor(Function<E, Integer> ticks) {
        this.runFor = entity -> ticks.apply((E) entity);
        return this;
    }

    public ExtendedBehaviour<E> whenStarting(Consumer<E> callback) {
        this.whenStarting = callback;
        return this;
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return true;
    }

    protected void start(E entity) {
    }

    protected void tick(E entity) {
    }

    protected void stop(E entity) {
    }

    protected boolean shouldKeepRunning(E entity) {
        return false;
    }

    @Override
    protected final boolean canStart(ServerLevel level, LivingEntity entity) {
        return checkExtraStartConditions(level, (E) entity);
    }

    @Override
    protected final void onStart(LivingEntity entity) {
        whenStarting.accept((E) entity);
        start((E) entity);
    }

    @Override
    protected final void onTick(LivingEntity entity) {
        tick((E) entity);
    }

    @Override
    protected final void onStop(LivingEntity entity) {
        stop((E) entity);
    }

    @Override
    protected final boolean keepRunning(LivingEntity entity) {
        return shouldKeepRunning((E) entity);
    }

    @Override
    protected final int cooldown(LivingEntity entity) {
        return cooldown.apply((E) entity);
    }
}
