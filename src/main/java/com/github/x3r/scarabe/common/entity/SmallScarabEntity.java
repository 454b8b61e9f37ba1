/*
 * Defines a small hostile beetle mob that uses GeckoLib for animation and SmartBrainLib for AI. A
 * synced integer picks its look from VARIANTS; it is rolled at spawn, saved and loaded with the
 * entity, and read back through a clamped lookup. Its brain finds players, wanders until one is
 * targeted or hurts it, then walks toward the player and leaps at them, playing a triggered jump
 * animation. Knockback is softened, cobwebs are ignored, and on death a triggered death animation
 * plays before the body is removed after 20 ticks.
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
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.SoundRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.ActivityBuilder;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.base.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.base.OneRandomBehaviour;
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
import net.tslat.smartbrainlib.util.SensoryUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmallScarabEntity extends Monster implements SmartBrainOwner<SmallScarabEntity>, GeoEntity {

    /**
     * The synced VARIANT value is stored as an index into this array, so the order of entries
     * decides which name a saved or already spawned entity resolves to.
     */
    public static final String[] VARIANTS = new String[]{
            "black",
            "gold_plated"
    };

    /**
     * Synced to clients so client-side code can call getVariant on its copy of the entity.
     */
    public static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.defineId(SmallScarabEntity.class, EntityDataSerializers.INT);

    protected final static RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    protected final static RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    protected final static RawAnimation JUMP = RawAnimation.begin().thenPlay("jump");
    protected final static RawAnimation DEATH = RawAnimation.begin().thenPlay("death");

    protected final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SmallScarabEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public SmallScarabEntity(Level level) {
        this(EntityRegistry.SMALL_SCARAB.get(), level);
    }

    /**
     * A gravity of 0.03 makes its jumps floaty, and a fall damage multiplier of 0 with a safe fall
     * distance of 64 means landing from a leap never costs health.
     */
    public static AttributeSupplier createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4)
                .add(Attributes.ATTACK_DAMAGE, 1)
                .add(Attributes.MOVEMENT_SPEED, 0.2f)
                .add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.GRAVITY, 0.03)
                .add(Attributes.JUMP_STRENGTH, 0.26)
                .add(Attributes.SAFE_FALL_DISTANCE, 64)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER, 0)
                .build();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANT, 0);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Rolled before super runs and only on fresh spawns: nextInt(2) gives 0 ("black") or 1
        // ("gold_plated"); loaded entities take their value from readAdditionalSaveData instead.
        entityData.set(VARIANT, random.nextInt(VARIANTS.length));
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putInt("Variant", entityData.get(VARIANT));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput nbt) {
        super.readAdditionalSaveData(nbt);
        // If the key is missing, the current value is kept, which is 0 from defineSynchedData on a
        // newly built entity.
        nbt.getInt("Variant").ifPresent(variant-> entityData.set(VARIANT, variant));
    }

    public String getVariant() {
        // Clamping guards against out-of-range saved values: a stored 5 maps to index 1
        // ("gold_plated"), and -3 maps to index 0.
        return VARIANTS[Mth.clamp(entityData.get(VARIANT), 0, VARIANTS.length - 1)];
    }

    @Override
    public void makeStuckInBlock(BlockState state, Vec3 motionMultiplier) {
        // Cobwebs are skipped, so they never slow it; other slowing blocks still go through the
        // normal handling.
        if(!state.is(Blocks.COBWEB)) super.makeStuckInBlock(state, motionMultiplier);
    }

    // Dampens the upward part of knockback
    @Override
    public void knockback(double power, double xd, double zd) {
        // Records vertical speed before knockback so only the upward boost added by super can be
        // scaled.
        double previousY = getDeltaMovement().y;
        super.knockback(power, xd, zd);
        Vec3 delta = getDeltaMovement();
        if (delta.y > previousY) {
            // Keeps 60% of the added lift, capped at 0.4 total; for example, previousY 0 and a
            // knocked y of 0.5 gives 0.3. A dying entity gets no added lift at all.
            double y = isDeadOrDying() ? previousY : Math.min(previousY + (delta.y - previousY) * 0.6, 0.4);
            setDeltaMovement(delta.x, y, delta.z);
        }
    }


    @Override
    protected void actuallyHurt(ServerLevel level, DamageSource source, float dmg) {
        super.actuallyHurt(level, source, dmg);
        // Checked after super so the damage has already been applied to health.
        if(isDeadOrDying()) {
            triggerAnim("controller", "death");
            // Stops all motion so the death animation plays where the blow landed.
            setDeltaMovement(Vec3.ZERO);
            if(getAttribute(Attributes.GRAVITY) != null) {
                // Swaps the low 0.03 base gravity from createAttributes for the attribute's
                // registered default, so the body no longer floats while it dies.
                getAttribute(Attributes.GRAVITY).setBaseValue(Attributes.GRAVITY.value().getDefaultValue());
            }
        }
    }

    @Override
    protected void tickDeath() {
        // Replaces the inherited death tick: the timer counts up every tick on both sides, but
        // only the server broadcasts the event and removes the entity.
        ++deathTime;
        // The !isRemoved check stops the broadcast and remove from running more than once.
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte)60);
            remove(Entity.RemovalReason.KILLED);
        }
    }

    // BRAIN STUFF
    @Override
    protected Brain.Provider<?> brainProvider() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<?>> getSensors(SmallScarabEntity entity) {
        // Both entity sensors admit only players, and the attack target sensor also requires
        // SensoryUtil to judge the player attackable.
        return List.of(
                new NearbyPlayersSensor<>(),
                new HurtBySensor<>(),
                new NearbyLivingEntitySensor<SmallScarabEntity>().setPredicate((self, target) -> target instanceof Player),
                new GenericAttackTargetSensor<SmallScarabEntity>().onlyTargetIf((self, target) -> target instanceof Player && SensoryUtil.isEntityAttackable(self, target))
        );
    }

    @Override
    public ActivityBuilder<? extends SmallScarabEntity> getCoreBehaviourGroup(SmallScarabEntity entity) {
        // Core behaviours run in every activity, so the scarab keeps facing its look target and
        // following its walk target while idle and while fighting.
        return ActivityBuilder.create(Activity.CORE).behaviours(
                new LookAtTarget(),
                new MoveToWalkTarget()
        );
    }

    @Override
    public ActivityBuilder<? extends SmallScarabEntity> getIdleBehaviourGroup(SmallScarabEntity entity) {
        // FirstApplicableBehaviour runs only the first option whose conditions pass: acquire or
        // retaliate against a player, else look at a nearby player, else look somewhere at random.
        return ActivityBuilder.create(Activity.IDLE).behaviours(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>().canRetaliateAgainst(Player.class::isInstance),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().setRadius(6.0d),
                        new Idle<>().runFor(livingEntity -> livingEntity.getRandom().nextInt(30, 80))
                )
        );
    }

    @Override
    public ActivityBuilder<? extends SmallScarabEntity> getFightingBehaviourGroup(SmallScarabEntity entity) {
        // The fight activity runs only while ATTACK_TARGET is set and clears that memory when the
        // activity stops.
        return ActivityBuilder.create(Activity.FIGHT)
                .behaviours(
                        new InvalidateAttackTarget<>(),
                        new SetWalkTargetToAttackTarget<>(),
                        new LeapAtTarget<SmallScarabEntity>(8) {
                            @Override
                            protected void start(SmallScarabEntity entity) {
                                BehaviorUtils.lookAtEntity(entity, target);
                                entity.triggerAnim("controller", "jump");
                                super.start(entity);
                            }
                        }.leapRange((self, target) -> 4.0F).verticalJumpStrength((self, target) -> 0.18F)
                )
                .requireAndClearMemoriesOnUse(MemoryModuleType.ATTACK_TARGET);
    }

    // SOUNDS
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundRegistry.SMALL_SCARAB_HURT.get();
    }

    protected SoundEvent getDeathSound() {
        return SoundRegistry.SMALL_SCARAB_DEATH.get();
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
        // The step sound plays at 0.4 volume and normal pitch, whatever block is stepped on.
        playSound(SoundRegistry.SMALL_SCARAB_STEP.get(), 0.4f, 1.0f);
    }

    // ANIMATIONS
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Registers the triggerable animations under "jump" and "death", the same names passed to
        // triggerAnim elsewhere; the 1 is the controller's transition length in ticks.
        controllerRegistrar.add(new AnimationController<>("controller", 1, this::controller).receiveTriggeredAnimations().triggerableAnim("jump", JUMP).triggerableAnim("death", DEATH));
    }

    protected PlayState controller(AnimationTest<@NotNull GeoAnimatable> animationTest) {
        // While a triggered jump or death animation is running, the state logic below is skipped
        // so walk or idle cannot cut it off.
        if(animationTest.controller().isPlayingTriggeredAnimation()) return PlayState.CONTINUE;
        if(animationTest.isMoving()) return animationTest.setAndContinue(WALK);
        return animationTest.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache created in the field initializer, so GeckoLib always sees the
        // same per-entity animation state.
        return cache;
    }
}
