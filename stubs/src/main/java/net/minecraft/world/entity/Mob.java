// Stand-in for Minecraft's Mob: spawning, navigation and the AI step.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Despawning keeps only the instant removal past 128 blocks, without Minecraft's random despawn of
 * idle mobs beyond 32.
 */
public abstract class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation(this);
    private EntitySpawnReason spawnType;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE).add(Attributes.ATTACK_DAMAGE);
    }

    /** Natural spawns stand on a solid block. */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, Random random) {
        // Minecraft lets spawner spawns through and asks whether the block below is a valid spawn,
        // not merely solid.
        return level.getLevel().getBlockState(pos.below()).isSolid();
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData spawnGroupData) {
        this.spawnType = reason;
        return spawnGroupData;
    }

    public EntitySpawnReason getSpawnType() { return spawnType; }

    public PathNavigation getNavigation() { return navigation; }
    public boolean isPersistenceRequired() { return false; }
    public boolean removeWhenFarAway(double distanceSq) { return true; }

    protected SoundEvent getAmbientSound() { return null; }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    /** Far from every player, a mob that may despawn is gone. */
    protected void checkDespawn(ServerLevel level) {
        double nearest = level.players().stream().mapToDouble(player -> player.position().distanceToSqr(position())).min().orElse(0.0);
        if (!isPersistenceRequired() && nearest > 128 * 128 && removeWhenFarAway(nearest)) discard();
    }

    @Override
    protected void serverAiStep(ServerLevel level) {
        checkDespawn(level);
        navigation.tick();
        customServerAiStep(level);
    }

    protected void customServerAiStep(ServerLevel level) {
    }
}
