// Stand-in for SmartBrainLib's SmartBrain: ticks the sensors, picks FIGHT while there is an attack target, and runs the behaviours.
package net.tslat.smartbrainlib.api.core;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviourBase;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public class SmartBrain<E extends LivingEntity> extends Brain<E> {
    private final List<? extends ExtendedSensor<?>> sensors;
    private final ActivityBuilder<?> core;
    private final ActivityBuilder<?> idle;
    private final ActivityBuilder<?> fight;
    private Activity activeActivity = Activity.IDLE;

    public SmartBrain(List<? extends ExtendedSensor<?>> sensors, ActivityBuilder<?> core, ActivityBuilder<?> idle, ActivityBuilder<?> fight) {
        this.sensors = sensors;
        this.core = core;
        this.idle = idle;
        this.fight = fight;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick(ServerLevel level, E entity) {
        // Every sensor runs on each brain tick in this stub; SmartBrainLib's sensors scan only at
        // their own rate.
        for (ExtendedSensor sensor : sensors) sensor.tick(level, entity);
        // Picks only FIGHT or IDLE, by ATTACK_TARGET alone; SmartBrainLib weighs every activity's
        // requirements.
        Activity next = hasMemoryValue(MemoryModuleType.ATTACK_TARGET) ? Activity.FIGHT : Activity.IDLE;
        if (next != activeActivity) {
            ActivityBuilder<?> ending = activeActivity == Activity.FIGHT ? fight : idle;
            for (ExtendedBehaviourBase behaviour : ending.getBehaviours()) behaviour.doStop(level, entity);
            ending.getClearedMemories().forEach(this::eraseMemory);
            activeActivity = next;
        }
        List<ExtendedBehaviourBase> behaviours = new ArrayList<>(core.getBehaviours());
        behaviours.addAll((activeActivity == Activity.FIGHT ? fight : idle).getBehaviours());
        for (ExtendedBehaviourBase behaviour : behaviours) {
            if (behaviour.isRunning()) behaviour.tickOrStop(level, entity);
            else behaviour.tryStart(level, entity);
        }
    }
}
