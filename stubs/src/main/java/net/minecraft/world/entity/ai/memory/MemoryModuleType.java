// Stand-in for Minecraft's MemoryModuleType: the key of one brain memory.
package net.minecraft.world.entity.ai.memory;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Minecraft keeps a WalkTarget under WALK_TARGET and a PositionTracker under LOOK_TARGET, not a
 * bare Vec3.
 */
public record MemoryModuleType<U>(String name) {
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<Vec3> WALK_TARGET = new MemoryModuleType<>("walk_target");
    public static final MemoryModuleType<Vec3> LOOK_TARGET = new MemoryModuleType<>("look_target");
    public static final MemoryModuleType<List<Player>> NEAREST_PLAYERS = new MemoryModuleType<>("nearest_players");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = new MemoryModuleType<>("nearest_visible_player");
    public static final MemoryModuleType<List<LivingEntity>> NEAREST_LIVING_ENTITIES = new MemoryModuleType<>("nearest_living_entities");
    public static final MemoryModuleType<LivingEntity> NEAREST_ATTACKABLE = new MemoryModuleType<>("nearest_attackable");
    public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = new MemoryModuleType<>("hurt_by_entity");
}
