// Stand-in for SmartBrainLib's SmartBrainProvider: builds the owner's brain from its sensors and activity groups.
package net.tslat.smartbrainlib.api.core;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.tslat.smartbrainlib.api.SmartBrainOwner;

public class SmartBrainProvider<E extends LivingEntity & SmartBrainOwner<E>> implements Brain.Provider<E> {
    private final E owner;

    public SmartBrainProvider(E owner) {
        this.owner = owner;
    }

    @Override
    public Brain<E> makeBrain() {
        return new SmartBrain<>(owner.getSensors(owner), owner.getCoreBehaviourGroup(owner), owner.getIdleBehaviourGroup(owner),
                owner.getFightingBehaviourGroup(owner));
    }
}
