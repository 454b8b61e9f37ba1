// Stand-in for SmartBrainLib's SetPlayerLookTarget: looks at the nearest visible player.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class SetPlayerLookTarget<E extends LivingEntity> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return entity.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_VISIBLE_PLAYER);
    }

    @Override
    protected void start(E entity) {
        // Fixes the eye position at start; SmartBrainLib's tracker follows the player.
        entity.getBrain().setMemory(MemoryModuleType.LOOK_TARGET, entity.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER).get().getEyePosition());
    }
}
