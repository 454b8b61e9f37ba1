// Stand-in for SmartBrainLib's DelayedBehaviour: runs until doDelayedAction fires, its delay after the start.
package net.tslat.smartbrainlib.api.core.behaviour.base;

import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public abstract class DelayedBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    private final int delayTicks;
    private int ticksRun;
    private boolean actionDone;

    protected DelayedBehaviour(int delayTicks) {
        this.delayTicks = delayTicks;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return !actionDone;
    }

    /** Each run waits its whole delay. */
    @Override
    protected void resetRun() {
        ticksRun = 0;
        actionDone = false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void advanceRun(LivingEntity entity) {
        // A zero delay still fires on the first tick after start; SmartBrainLib acts at once.
        if (!actionDone && ++ticksRun >= delayTicks) {
            actionDone = true;
            doDelayedAction((E) entity);
        }
    }

    protected void doDelayedAction(E entity) {
    }
}
