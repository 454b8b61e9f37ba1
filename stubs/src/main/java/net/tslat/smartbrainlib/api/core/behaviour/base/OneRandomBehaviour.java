// Stand-in for SmartBrainLib's OneRandomBehaviour: runs one random child that can start.
package net.tslat.smartbrainlib.api.core.behaviour.base;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.behaviour.*;

public class OneRandomBehaviour<E extends LivingEntity> extends FirstApplicableBehaviour<E> {
    @SafeVarargs
    public OneRandomBehaviour(ExtendedBehaviour<? super E>... children) {
        super(children);
    }

    @Override
    protected List<ExtendedBehaviourBase> order(E entity) {
        List<ExtendedBehaviourBase> shuffled = new ArrayList<>(children);
        Collections.shuffle(shuffled, entity.getRandom());
        return shuffled;
    }
}
