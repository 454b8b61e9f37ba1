// Stand-in for SmartBrainLib's ActivityBuilder: an activity's behaviours and the memories it clears when it ends.
package net.tslat.smartbrainlib.api.core;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviourBase;

public class ActivityBuilder<E extends LivingEntity> {
    private List<ExtendedBehaviourBase> behaviours = List.of();
    private List<MemoryModuleType<?>> clearedMemories = List.of();

    @SuppressWarnings("rawtypes")
    public static ActivityBuilder create(Activity activity) {
        // The activity is ignored here, unlike SmartBrainLib's groups, which keep it; SmartBrain
        // tells the groups apart by field.
        return new ActivityBuilder<>();
    }

    public ActivityBuilder<E> behaviours(ExtendedBehaviourBase... behaviours) {
        this.behaviours = List.of(behaviours);
        return this;
    }

    public ActivityBuilder<E> requireAndClearMemoriesOnUse(MemoryModuleType<?>... memories) {
        this.clearedMemories = List.of(memories);
        return this;
    }

    public List<ExtendedBehaviourBase> getBehaviours() { return behaviours; }
    public List<MemoryModuleType<?>> getClearedMemories() { return clearedMemories; }
}
