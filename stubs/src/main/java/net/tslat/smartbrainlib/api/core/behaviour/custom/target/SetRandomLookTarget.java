// Stand-in for SmartBrainLib's SetRandomLookTarget: looks somewhere at random.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class SetRandomLookTarget<E extends LivingEntity> extends ExtendedBehaviour<E> {
    @Override
    protected void start(E entity) {
        double angle = entity.getRandom().nextDouble() * Math.PI * 2.0;
        entity.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, entity.getEyePosition().add(Math.cos(angle), 0.0, Math.sin(angle)));
    }
}
