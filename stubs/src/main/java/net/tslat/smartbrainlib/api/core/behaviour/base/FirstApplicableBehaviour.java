// Stand-in for SmartBrainLib's FirstApplicableBehaviour: runs the first child that can start.
package net.tslat.smartbrainlib.api.core.behaviour.base;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.behaviour.*;

public class FirstApplicableBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected final List<ExtendedBehaviourBase> children;
    private ExtendedBehaviourBase runningChild;

    @SafeVarargs
    public FirstApplicableBehaviour(ExtendedBehaviour<? super E>... children) {
        this.children = List.of(children);
    }

    protected List<ExtendedBehaviourBase> order(E entity) {
        return children;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        runningChild = null;
        for (ExtendedBehaviourBase child : new ArrayList<>(order(entity))) {
            if (child.tryStart(level, entity)) {
                runningChild = child;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return runningChild != null && runningChild.isRunning();
    }

    @Override
    protected void tick(E entity) {
        runningChild.tickOrStop((ServerLevel) entity.level(), entity);
    }

    @Override
    protected void stop(E entity) {
        if (runningChild != null) runningChild.doStop((ServerLevel) entity.level(), entity);
        runningChild = null;
    }
}
