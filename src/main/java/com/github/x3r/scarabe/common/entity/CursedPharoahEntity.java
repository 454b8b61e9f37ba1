/*
 * Defines a boss monster that runs on a SmartBrainLib brain and plays GeckoLib animations. It is
 * shown to nearby players through a boss bar. Per-tick state in tick() freezes it for a 141-tick
 * activation after spawning, holds it still during some attacks, and fires a delayed leap followed
 * by a landing shockwave. All of these states are tick-count deadlines compared against tickCount.
 * The fight activity picks one of six attacks at random, but only once activation is over and no
 * attack animation is still running. Each attack's start calls markAttacking, which sets the end
 * of that animation window. The AOE, ray and summon attacks are DelayedBehaviours, so their
 * damage, beam or minions arrive a fixed number of ticks after the animation starts.
 */
package com.github.x3r.scarabe.common.entity;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.animation.object.PlayState;
import com.geckolib.animation.state.AnimationTest;
import com.geckolib.constant.DefaultAnimations;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.common.network.ShakeScreenPayload;
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.SoundRegistry;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.declarative.MemoryCondition;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.ActivityBuilder;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.base.DelayedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.base.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.base.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.LeapAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.custom.GenericAttackTargetSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.library.object.MemoryTest;
import net.tslat.smartbrainlib.util.BrainUtil;
import net.tslat.smartbrainlib.util.SensoryUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CursedPharoahEntity extends Monster implements SmartBrainOwner<CursedPharoahEntity>, GeoEntity {

    protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    protected static final RawAnimation ACTIVATION = RawAnimation.begin().thenPlay("activation");
    protected static final RawAnimation SWORD_ATTACK_LEFT = RawAnimation.begin().thenPlay("sword_attack_left");
    protected static final RawAnimation SWORD_ATTACK_RIGHT = RawAnimation.begin().thenPlay("sword_attack_right");
    protected static final RawAnimation JUMP_ATTACK = RawAnimation.begin().thenPlay("jump_attack");
    protected static final RawAnimation AOE_ATTACK = RawAnimation.begin().thenPlay("aoe_attack");
    protected static final RawAnimation RAY_ATTACK = RawAnimation.begin().thenPlay("ray_attack");
    protected static final RawAnimation SCARABS_SUMMON = RawAnimation.begin().thenPlay("scarabs_summon");
    protected static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");

    /**
     * Animation state for this entity, returned by getAnimatableInstanceCache so GeckoLib can
     * track its controllers.
     */
    protected final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Created in the constructor from this entity's UUID; its progress is updated from health in
     * startSeenByPlayer and actuallyHurt.
     */
    private final ServerBossEvent bossEvent;
    /**
     * Yaw captured on tick 1 and written back every tick up to ACTIVATION_HOLD_TICKS, so the
     * activation animation keeps its spawn facing.
     */
    private float spawnYRot;
    /**
     * Starts true, so a boss that spawns standing on the ground does not count as having just
     * landed on its first tick.
     */
    private boolean wasOnGround = true;
    /**
     * Set when a scheduled leap launches and cleared on the next air-to-ground transition, so each
     * leap produces exactly one shockwave.
     */
    private boolean jumpImpactPending = false;
    private static final float JUMP_IMPACT_RADIUS = 6.0f;
    private static final float JUMP_IMPACT_DAMAGE = 8.0f;
    /**
     * Tick until which horizontal motion and navigation are suppressed; isStandingStill compares
     * tickCount against it.
     */
    private int standStillEndTick = 0;
    /**
     * Zero means no leap is waiting; otherwise it is the tickCount at which pendingJumpVelocity is
     * applied.
     */
    private int jumpLaunchTick = 0;
    private Vec3 pendingJumpVelocity = Vec3.ZERO;
    private static final double AOE_BEAM_START_RADIUS = 1.5;
    private static final double AOE_BEAM_SPEED = 0.2;
    /**
     * Death lasts 80 ticks (4 seconds at 20 ticks per second) before tickDeath removes the entity.
     */
    private static final int DEATH_ANIMATION_TICKS = 4 * 20;
    private static final int ACTIVATION_HOLD_TICKS = 141;
    private static final int SWORD_ATTACK_ANIMATION_TICKS = 20;
    private static final int JUMP_ATTACK_ANIMATION_TICKS = 55;
    private static final int AOE_ATTACK_ANIMATION_TICKS = 198;
    private static final int RAY_ATTACK_ANIMATION_TICKS = 60;
    private static final int SCARABS_SUMMON_ANIMATION_TICKS = 40;
    /**
     * End tick of the current attack animation; canStartAttack refuses a new attack while
     * tickCount is below it.
     */
    private int attackAnimationEndTick = 0;

    /**
     * Builds the boss bar from this entity's UUID and display name, with a red progress bar that
     * darkens the screen and plays boss music for players added to it.
     */
    public CursedPharoahEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.bossEvent = new ServerBossEvent(this.getUUID(), this.getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        this.bossEvent.setDarkenScreen(true);
        this.bossEvent.setPlayBossMusic(true);
    }

    public CursedPharoahEntity(Level level) {
        this(EntityRegistry.CURSED_PHAROAH.get(), level);
    }

    /**
     * Low gravity (0.03, against the vanilla default of 0.08) makes the 2.2-strength leap long and
     * floaty, and a fall damage multiplier of zero means landing never hurts the boss. Full
     * knockback resistance is paired with the knockback override below.
     */
    public static AttributeSupplier createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 150.0)
                .add(Attributes.ATTACK_DAMAGE, 10.0)
                .add(Attributes.ARMOR, 16.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.2f)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.GRAVITY, 0.03)
                .add(Attributes.JUMP_STRENGTH, 0.3)
                .add(Attributes.SAFE_FALL_DISTANCE, 64.0)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER, 0.0)
                .build();
    }


    /**
     * Together with removeWhenFarAway returning false, this keeps the boss from despawning however
     * far players go.
     */
    @Override
    public boolean isPersistenceRequired() {
        return true;
    }

    @Override
    public boolean removeWhenFarAway(double distanceSq) {
        return false;
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // A reloaded boss's new bar starts full, so it takes the health before it is shown.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        // Once a player stops tracking the entity, they are removed from the boss bar so it no
        // longer appears on their screen.
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // The spawn sound plays at volume 4 so that it carries well beyond normal mob sound range.
        this.playSound(SoundRegistry.CURSED_PHAROAH_SPAWN.get(), 4.0f, 1.0f);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public void tick() {
        // Navigation is stopped before super.tick so that no path step moves the boss during a
        // hold; the horizontal velocity is also zeroed after super.tick.
        if (isStandingStill()) {
            this.getNavigation().stop();
        }
        super.tick();
        // Everything below is server-only: animation triggers, screen shake packets, leap
        // scheduling and the impact damage.
        if (level().isClientSide()) return;
        // Tick 1 rather than the constructor, because rotation and tracking players are only
        // settled once the entity is in the level. Example: standStillFor(141) at tickCount 1
        // holds the boss until tickCount 142.
        if (this.tickCount == 1) {
            this.spawnYRot = this.getYRot();
            this.triggerAnim("Actions", "activation");
            shakeNearbyScreens(4.0f, 10);
            standStillFor(ACTIVATION_HOLD_TICKS);
        }
        // Keep the spawn facing while the activation animation plays
        if (this.tickCount <= ACTIVATION_HOLD_TICKS) {
            this.setYRot(spawnYRot);
            this.setYHeadRot(spawnYRot);
            this.setYBodyRot(spawnYRot);
            this.yRotO = spawnYRot;
            this.yHeadRotO = spawnYRot;
            this.yBodyRotO = spawnYRot;
        }
        // Keeps vertical velocity so a held boss still falls, but cancels any horizontal drift
        // from knockback or leftover movement.
        if (isStandingStill()) {
            Vec3 delta = this.getDeltaMovement();
            this.setDeltaMovement(0.0, delta.y, 0.0);
        }
        // Fires the leap stored by scheduleJumpLaunch. Clearing jumpLaunchTick first makes it fire
        // once, and setting jumpImpactPending arms the landing shockwave. Example: scheduled at
        // tickCount 300 with delay 14, launch happens on tick 314.
        if (jumpLaunchTick != 0 && this.tickCount >= jumpLaunchTick) {
            this.setDeltaMovement(pendingJumpVelocity);
            jumpLaunchTick = 0;
            jumpImpactPending = true;
            this.playSound(SoundEvents.PHANTOM_SWOOP, 1.5f, 0.7f);
        }
        tickLandingParticles();
        // Body yaw is pinned to head/entity yaw every tick so the model never lags or twists
        // relative to where the boss faces.
        this.yBodyRot = this.getYRot();
        this.yBodyRotO = this.yBodyRot;
    }

    /**
     * Detects the tick the boss goes from airborne to grounded by comparing onGround with the
     * previous tick's value stored in wasOnGround. Particles are skipped if the block below is
     * air, for example when landing on a block edge.
     */
    private void tickLandingParticles() {
        boolean grounded = this.onGround();
        if (grounded && !wasOnGround && level() instanceof ServerLevel serverLevel) {
            BlockState ground = serverLevel.getBlockState(blockPosition().below());
            if (!ground.isAir()) {
                serverLevel.sendParticles(
                        new BlockParticleOption(ParticleTypes.BLOCK, ground),
                        this.getX(), this.getY() + 0.1, this.getZ(),
                        40,
                        this.getBbWidth() * 0.5, 0.2, this.getBbWidth() * 0.5,
                        0.2
                );
            }
            // The impact runs only for landings that follow a scheduled leap, not for ordinary
            // drops or steps down.
            if (jumpImpactPending) {
                jumpImpactPending = false;
                performJumpImpact(serverLevel);
            }
        }
        wasOnGround = grounded;
    }

    /**
     * Hits every living entity other than the boss within 6 blocks horizontally and 1.5 vertically
     * of its bounding box. The hit also pushes each one away along the line from the boss plus 0.4
     * upward; scarab minions take 2 damage and a 0.8 push instead of 8 and 2.5.
     */
    private void performJumpImpact(ServerLevel serverLevel) {
        AABB area = this.getBoundingBox().inflate(JUMP_IMPACT_RADIUS, 1.5, JUMP_IMPACT_RADIUS);
        for (LivingEntity victim : serverLevel.getEntitiesOfClass(LivingEntity.class, area, candidate -> candidate.isAlive() && candidate != this)) {
            boolean isScarab = victim instanceof SmallScarabEntity || victim instanceof MediumScarabEntity;
            float damage = isScarab ? 2.0f : JUMP_IMPACT_DAMAGE;
            double knockScale = isScarab ? 0.8 : 2.5;
            victim.hurtServer(serverLevel, this.damageSources().mobAttack(this), damage);
            Vec3 knock = victim.position().subtract(this.position()).normalize().scale(knockScale).add(0.0, 0.4, 0.0);
            victim.setDeltaMovement(victim.getDeltaMovement().add(knock));
            // Marks the victim's velocity as changed so the pushed motion is sent to clients,
            // which is needed mainly for players.
            victim.hurtMarked = true;
        }
        BlockState ground = serverLevel.getBlockState(blockPosition().below());
        serverLevel.sendParticles(
                new BlockParticleOption(ParticleTypes.BLOCK, ground),
                this.getX(), this.getY() + 0.1, this.getZ(),
                60,
                3.0, 0.2, 3.0,
                0.15
        );
        serverLevel.sendParticles(
                ParticleTypes.EXPLOSION,
                this.getX(), this.getY() + 0.1, this.getZ(),
                1,
                0.0, 0.0, 0.0,
                0.0
        );
        this.playSound(SoundEvents.GENERIC_EXPLODE.value(), 2.0f, 0.5f);
        shakeNearbyScreens(4.0f, 8);
    }

    /**
     * Erasing WALK_TARGET as well as stopping navigation stops MoveToWalkTarget from immediately
     * restarting a path during the hold.
     */
    private void standStillFor(int ticks) {
        this.standStillEndTick = this.tickCount + ticks;
        this.getNavigation().stop();
        this.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
    }

    private boolean isStandingStill() {
        return this.tickCount < standStillEndTick;
    }

    /**
     * Only stores the launch; tick() applies it once tickCount reaches the stored tick. A later
     * markAttacking call resets jumpLaunchTick and so cancels a launch that has not fired yet.
     */
    private void scheduleJumpLaunch(Vec3 velocity, int delayTicks) {
        this.pendingJumpVelocity = velocity;
        this.jumpLaunchTick = this.tickCount + delayTicks;
    }

    /**
     * Spawns a moving pillar that starts 1.5 blocks ahead of the boss and travels along the
     * horizontal part of its view direction, with a velocity vector of length 0.2. The lifetime
     * test is captured once. Example: with game time 1000 and duration 198, the pillar's condition
     * stays true through game time 1197, or until the boss dies.
     */
    private void startAoeBeam(int durationTicks) {
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 direction = this.getViewVector(1.0f);
        Vec3 flatDirection = new Vec3(direction.x, 0.0, direction.z).normalize();
        Vec3 origin = this.position().add(flatDirection.scale(AOE_BEAM_START_RADIUS));
        Vec3 velocity = flatDirection.scale(AOE_BEAM_SPEED);
        long endGameTime = serverLevel.getGameTime() + durationTicks;
        serverLevel.addFreshEntity(GrandBeamEntity.createMovingPillar(
                serverLevel,
                origin,
                velocity,
                this,
                () -> this.isAlive() && serverLevel.getGameTime() < endGameTime
        ));
        serverLevel.playSound(null, origin.x, origin.y, origin.z, SoundEvents.BEACON_ACTIVATE, SoundSource.HOSTILE, 1.5f, 0.7f);
    }

    /**
     * Replaces the vanilla death countdown instead of calling super, so the boss stays in the
     * world for the full 80-tick death animation. On the server it then broadcasts entity event
     * 60, clears the boss bar and removes itself. The isRemoved check stops this from running
     * twice.
     */
    @Override
    protected void tickDeath() {
        this.deathTime++;
        if (this.deathTime >= DEATH_ANIMATION_TICKS && !this.level().isClientSide() && !this.isRemoved()) {
            this.level().broadcastEntityEvent(this, (byte)60);
            this.bossEvent.removeAllPlayers();
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void makeStuckInBlock(BlockState state, Vec3 motionMultiplier) {
        // Cobwebs are ignored so they cannot slow the boss, while other sticky blocks still apply
        // their normal motion multiplier.
        if (!state.is(Blocks.COBWEB)) {
            super.makeStuckInBlock(state, motionMultiplier);
        }
    }

    /**
     * Lets horizontal knockback through but damps any upward gain to 60 percent, capped at 0.4,
     * and removes it entirely while dying. Example: previous y of -0.08 raised to 0.4 gives a gain
     * of 0.48, scaled to 0.288, so y becomes 0.208.
     */
    @Override
    public void knockback(double power, double xd, double zd) {
        double previousY = this.getDeltaMovement().y;
        super.knockback(power, xd, zd);
        Vec3 delta = this.getDeltaMovement();
        if (delta.y > previousY) {
            double y = this.isDeadOrDying() ? previousY : Math.min(previousY + (delta.y - previousY) * 0.6, 0.4);
            this.setDeltaMovement(delta.x, y, delta.z);
        }
    }

    @Override
    protected void actuallyHurt(ServerLevel level, DamageSource damageSource, float dmg) {
        // Bar progress is refreshed after super applies the damage, so it reflects the post-hit
        // health.
        super.actuallyHurt(level, damageSource, dmg);
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        // The death animation is triggered and motion is zeroed here, on the hit that kills the
        // boss, so tickDeath's 80-tick wait lines up with the animation from its start.
        if (this.isDeadOrDying()) {
            this.triggerAnim("Actions", "death");
            this.setDeltaMovement(Vec3.ZERO);
        }
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        return new SmartBrainProvider<>(this);
    }

    /**
     * Runs the SmartBrainLib brain, which ticks the sensors and the core, idle and fight behaviour
     * groups defined below.
     */
    @Override
    protected void customServerAiStep(ServerLevel level) {
        tickBrain(this);
    }

    /**
     * Every target-related sensor is limited to players: the nearby-living list is filtered to
     * Player, and attack targets must be attackable players.
     */
    @Override
    public List<? extends ExtendedSensor<?>> getSensors(CursedPharoahEntity entity) {
        return List.of(
                new NearbyPlayersSensor(),
                new HurtBySensor(),
                new NearbyLivingEntitySensor().setPredicate((self, target) -> target instanceof Player),
                new GenericAttackTargetSensor()
                        .onlyTargetIf((self, target) -> target instanceof Player && SensoryUtil.isEntityAttackable(self, target))
        );
    }

    /**
     * Allows looking and wandering once activation is over, or earlier if the boss already has an
     * attack target.
     */
    private static boolean activationHoldOver(CursedPharoahEntity entity) {
        return entity.tickCount > ACTIVATION_HOLD_TICKS
                || BrainUtil.hasMemory(entity, MemoryModuleType.ATTACK_TARGET);
    }

    private boolean isAttacking() {
        return this.tickCount < attackAnimationEndTick;
    }

    /**
     * Starting any attack sets the animation window and clears a pending leap launch. The leap
     * behaviour depends on this order by calling markAttacking before scheduleJumpLaunch.
     */
    private void markAttacking(int animationTicks) {
        this.attackAnimationEndTick = this.tickCount + animationTicks;
        this.jumpLaunchTick = 0;
    }

    /**
     * Sends the shake to every player currently tracking this entity; intensity and duration are
     * interpreted by the receiving side of ShakeScreenPayload.
     */
    private void shakeNearbyScreens(float intensity, int duration) {
        PacketDistributor.sendToPlayersTrackingEntity(this, new ShakeScreenPayload(intensity, duration));
    }

    /**
     * No attack can begin during the activation hold or while a previous attack's animation window
     * is still open.
     */
    private static boolean canStartAttack(CursedPharoahEntity entity) {
        return entity.tickCount > ACTIVATION_HOLD_TICKS
                && !entity.isAttacking();
    }

    @Override
    public ActivityBuilder<? extends CursedPharoahEntity> getCoreBehaviourGroup(CursedPharoahEntity entity) {
        // LookAtTarget waits for activationHoldOver, so head turning does not break the spawn
        // facing that tick() enforces during activation.
        return ActivityBuilder.create(Activity.CORE)
                .behaviours(
                        new LookAtTarget<CursedPharoahEntity>().startCondition(CursedPharoahEntity::activationHoldOver),
                        new MoveToWalkTarget()
                );
    }

    @Override
    public ActivityBuilder<? extends CursedPharoahEntity> getIdleBehaviourGroup(CursedPharoahEntity entity) {
        return ActivityBuilder.create(Activity.IDLE)
                .behaviours(
                        new FirstApplicableBehaviour<>(
                                new TargetOrRetaliate<>(),
                                new SetPlayerLookTarget<>(),
                                new SetRandomLookTarget<>()
                        ),
                        new OneRandomBehaviour<>(
                                new SetRandomWalkTarget<CursedPharoahEntity>().setRadius(6).startCondition(CursedPharoahEntity::activationHoldOver),
                                new Idle<CursedPharoahEntity>().runFor(livingEntity -> livingEntity.getRandom().nextInt(30, 80))
                        )
                );
    }

    @Override
    public ActivityBuilder<? extends CursedPharoahEntity> getFightingBehaviourGroup(CursedPharoahEntity entity) {
        // The fight activity is used only while ATTACK_TARGET is present, and that memory is
        // cleared when the activity is left. InvalidateAttackTarget drops targets that are no
        // longer valid.
        return ActivityBuilder.create(Activity.FIGHT)
                .behaviours(
                        new InvalidateAttackTarget(),
                        new SetWalkTargetToAttackTarget(),
                        new OneRandomBehaviour<>(
                                new AnimatableMeleeAttack<CursedPharoahEntity>(10).attackInterval(e -> 40)
                                        .whenStarting(e -> {
                                            // The left and right swings differ only in the
                                            // animation they trigger; each opens a 20-tick attack
                                            // window and is followed by a 30-tick cooldown.
                                            e.triggerAnim("Actions", "sword_attack_left");
                                            e.markAttacking(SWORD_ATTACK_ANIMATION_TICKS);
                                            e.shakeNearbyScreens(1.5f, 4);
                                            e.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 1.5f, 0.8f);
                                        })
                                        .cooldownFor(e -> 30),
                                new AnimatableMeleeAttack<CursedPharoahEntity>(10).attackInterval(e -> 40)
                                        .whenStarting(e -> {
                                            e.triggerAnim("Actions", "sword_attack_right");
                                            e.markAttacking(SWORD_ATTACK_ANIMATION_TICKS);
                                            e.shakeNearbyScreens(1.5f, 4);
                                            e.playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 1.5f, 0.8f);
                                        })
                                        .cooldownFor(e -> 30),
                                new LeapAtTarget<CursedPharoahEntity>(15) {
                                    // 14 ticks after the leap starts is when the stored velocity
                                    // is released by tick().
                                    private static final int LAUNCH_DELAY_TICKS = 14;
                                    @Override
                                    protected void start(CursedPharoahEntity entity) {
                                        // The boss faces the target before super.start, so both
                                        // the animation and the computed leap line up with it.
                                        BehaviorUtils.lookAtEntity(entity, target);
                                        entity.triggerAnim("Actions", "jump_attack");
                                        entity.markAttacking(JUMP_ATTACK_ANIMATION_TICKS);
                                        super.start(entity);
                                        // Hold the computed leap velocity until the wind-up of the animation is done
                                        Vec3 launchVelocity = entity.getDeltaMovement();
                                        entity.setDeltaMovement(Vec3.ZERO);
                                        entity.scheduleJumpLaunch(launchVelocity, LAUNCH_DELAY_TICKS);
                                    }
                                }
                                        .leapRange((self, target) -> Float.MAX_VALUE)
                                        .jumpStrength((self, target) -> 2.2f)
                                        .verticalJumpStrength((self, target) -> 0.3f)
                                        .cooldownFor(e -> 70),
                                new AoeAttack().cooldownFor(e -> 20 * 10),
                                new RayAttack().cooldownFor(e -> 20 * 14),
                                new SummonScarabsAttack().cooldownFor(e -> 20 * 25)
                        ).startCondition(CursedPharoahEntity::canStartAttack)
                )
                .requireAndClearMemoriesOnUse(MemoryModuleType.ATTACK_TARGET);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.RAVAGER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.RAVAGER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.RAVAGER_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        this.playSound(SoundEvents.RAVAGER_STEP, 1.0f, 0.7f);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The movement controller is always active and switches between idle and walk loops, with
        // a 1-tick transition. Attacks, activation and death are played only through the
        // trigger-only controller.
        controllerRegistrar.add(new AnimationController<>("movement", 1, this::controller));
        // Each trigger key here must match a string passed to triggerAnim elsewhere in this file;
        // an unmatched key would simply play nothing.
        controllerRegistrar.add(DefaultAnimations.triggerOnlyController()
                .triggerableAnim("activation", ACTIVATION)
                .triggerableAnim("sword_attack_left", SWORD_ATTACK_LEFT)
                .triggerableAnim("sword_attack_right", SWORD_ATTACK_RIGHT)
                .triggerableAnim("jump_attack", JUMP_ATTACK)
                .triggerableAnim("aoe_attack", AOE_ATTACK)
                .triggerableAnim("ray_attack", RAY_ATTACK)
                .triggerableAnim("scarabs_summon", SCARABS_SUMMON)
                .triggerableAnim("death", DEATH)
        );
    }

    /**
     * Plays the walk loop while the boss moves or turns in place, so rotating toward a target does
     * not show a frozen idle pose.
     */
    protected PlayState controller(AnimationTest<@NotNull GeoAnimatable> animationTest) {
        if (!animationTest.isMoving() && !isTurning(animationTest.animatable())) {
            return animationTest.setAndContinue(IDLE);
        } else {
            return animationTest.setAndContinue(WALK);
        }
    }

    /**
     * More than 1 degree of yaw change since last tick counts as turning; this is measured on the
     * angle's wrapped difference, so 359 to 1 degrees counts as 2.
     */
    private static boolean isTurning(GeoAnimatable animatable) {
        if (animatable instanceof CursedPharoahEntity entity) {
            return Mth.degreesDifferenceAbs(entity.yRotO, entity.getYRot()) > 1.0F;
        } else {
            return false;
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * A close-range slam that starts only when the target is alive and under 7 blocks away. It
     * locks the boss in place for the 198-tick animation, launches a forward-moving pillar, and 20
     * ticks after starting damages nearby players.
     */
    private static class AoeAttack extends DelayedBehaviour<CursedPharoahEntity> {
        private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(1)
                .hasMemory(MemoryModuleType.ATTACK_TARGET);

        private static final float RADIUS = 5.0f;
        private static final float DAMAGE = 8.0f;

        /**
         * Set in checkExtraStartConditions and used by start to face the target; cleared in stop.
         */
        private LivingEntity target;

        AoeAttack() {
            super(20);
        }

        @Override
        public Set<MemoryCondition<?, ?>> getMemoryRequirements() {
            return MEMORY_REQUIREMENTS;
        }

        @Override
        protected boolean checkExtraStartConditions(ServerLevel level, CursedPharoahEntity entity) {
            this.target = BrainUtil.getTargetOfEntity(entity);
            return this.target != null && this.target.isAlive()
                    && entity.distanceTo(this.target) < 7.0f;
        }

        @Override
        protected void start(CursedPharoahEntity entity) {
            BehaviorUtils.lookAtEntity(entity, this.target);
            entity.triggerAnim("Actions", "aoe_attack");
            entity.markAttacking(AOE_ATTACK_ANIMATION_TICKS);
            entity.standStillFor(AOE_ATTACK_ANIMATION_TICKS);
            entity.startAoeBeam(AOE_ATTACK_ANIMATION_TICKS);
            entity.shakeNearbyScreens(5.0f, 10);
        }

        @Override
        protected void doDelayedAction(CursedPharoahEntity entity) {
            if (!(entity.level() instanceof ServerLevel serverLevel)) {
                return;
            }
            // Inflate(5) grows the box by 5 blocks on every axis, so players above or below the
            // boss within that range are hit too. Only players are hit, unlike the leap impact,
            // which also hits other mobs.
            AABB area = entity.getBoundingBox().inflate(RADIUS);
            for (Player player : serverLevel.getEntitiesOfClass(Player.class, area, LivingEntity::isAlive)) {
                player.hurtServer(serverLevel, entity.damageSources().mobAttack(entity), DAMAGE);
                // Push of 0.8 away from the boss plus 0.4 upward, added to the player's current
                // motion; hurtMarked makes the client apply it.
                Vec3 knock = player.position().subtract(entity.position()).normalize().scale(0.8).add(0.0, 0.4, 0.0);
                player.setDeltaMovement(player.getDeltaMovement().add(knock));
                player.hurtMarked = true;
            }
        }

        @Override
        protected void stop(CursedPharoahEntity entity) {
            this.target = null;
        }
    }

    /**
     * A ranged beam that requires a living target within 16 blocks and in line of sight. The boss
     * stands still for 60 ticks, and 15 ticks after starting it spawns a beam that follows the
     * target for at most 45 ticks.
     */
    private static class RayAttack extends DelayedBehaviour<CursedPharoahEntity> {
        private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(1)
                .hasMemory(MemoryModuleType.ATTACK_TARGET);

        private static final float RANGE = 16.0f;

        private LivingEntity target;

        RayAttack() {
            super(15);
        }

        @Override
        public Set<MemoryCondition<?, ?>> getMemoryRequirements() {
            return MEMORY_REQUIREMENTS;
        }

        @Override
        protected boolean checkExtraStartConditions(ServerLevel level, CursedPharoahEntity entity) {
            this.target = BrainUtil.getTargetOfEntity(entity);
            return this.target != null && this.target.isAlive()
                    && entity.distanceTo(this.target) <= RANGE
                    && BrainUtil.canSee(entity, this.target);
        }

        @Override
        protected void start(CursedPharoahEntity entity) {
            BehaviorUtils.lookAtEntity(entity, this.target);
            entity.triggerAnim("Actions", "ray_attack");
            entity.markAttacking(RAY_ATTACK_ANIMATION_TICKS);
            entity.standStillFor(RAY_ATTACK_ANIMATION_TICKS);
            entity.shakeNearbyScreens(3.0f, 6);
        }

        /**
         * Beam lifetime is counted from when the beam spawns, not from when the attack starts, and
         * the beam also ends early if the boss dies.
         */
        private static final int BEAM_MAX_LIFETIME_TICKS = 45;

        @Override
        protected void doDelayedAction(CursedPharoahEntity entity) {
            // Without a stored target there is nothing for the beam to follow, so none is spawned.
            if (this.target == null || !(entity.level() instanceof ServerLevel serverLevel)) {
                return;
            }
            long beamEndGameTime = serverLevel.getGameTime() + BEAM_MAX_LIFETIME_TICKS;
            serverLevel.addFreshEntity(GrandBeamEntity.createTracking(
                    serverLevel,
                    entity,
                    this.target,
                    () -> entity.isAlive() && serverLevel.getGameTime() < beamEndGameTime
            ));
        }

        @Override
        protected void stop(CursedPharoahEntity entity) {
            this.target = null;
        }
    }

    /**
     * Needs only an attack target and has no distance or visibility check, so it can be picked at
     * any range. It holds the boss for 40 ticks and spawns the minions 25 ticks after starting.
     */
    private static class SummonScarabsAttack extends DelayedBehaviour<CursedPharoahEntity> {
        private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(1)
                .hasMemory(MemoryModuleType.ATTACK_TARGET);

        private static final int SUMMON_COUNT = 5;

        SummonScarabsAttack() {
            super(25);
        }

        @Override
        public Set<MemoryCondition<?, ?>> getMemoryRequirements() {
            return MEMORY_REQUIREMENTS;
        }

        @Override
        protected void start(CursedPharoahEntity entity) {
            entity.triggerAnim("Actions", "scarabs_summon");
            entity.markAttacking(SCARABS_SUMMON_ANIMATION_TICKS);
            entity.standStillFor(SCARABS_SUMMON_ANIMATION_TICKS);
            entity.shakeNearbyScreens(2.0f, 5);
            entity.playSound(SoundEvents.EVOKER_PREPARE_SUMMON, 2.0f, 0.8f);
        }

        @Override
        protected void doDelayedAction(CursedPharoahEntity entity) {
            if (!(entity.level() instanceof ServerLevel serverLevel)) {
                return;
            }
            // Each of the five minions is placed at a random angle on a 3-block circle around the
            // boss, at the boss's height. Each is picked as small or medium with even odds and
            // faces the boss's yaw. Example: an angle of 0 puts the minion 3 blocks along positive
            // X.
            for (int i = 0; i < SUMMON_COUNT; i++) {
                double angle = entity.getRandom().nextDouble() * Math.PI * 2.0;
                double x = entity.getX() + Math.cos(angle) * 3.0;
                double z = entity.getZ() + Math.sin(angle) * 3.0;
                Monster minion = entity.getRandom().nextBoolean()
                        ? new SmallScarabEntity(serverLevel)
                        : new MediumScarabEntity(serverLevel);
                minion.setPos(x, entity.getY(), z);
                minion.setYRot(entity.getYRot());
                // finalizeSpawn runs before addFreshEntity with the MOB_SUMMONED reason, so each
                // minion gets its spawn setup before it appears in the world.
                minion.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(minion.blockPosition()), EntitySpawnReason.MOB_SUMMONED, null);
                serverLevel.addFreshEntity(minion);
                serverLevel.sendParticles(ParticleTypes.POOF, x, entity.getY() + 0.5, z, 12, 0.3, 0.4, 0.3, 0.02);
            }
        }
    }
}
