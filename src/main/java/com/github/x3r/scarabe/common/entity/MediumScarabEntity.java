/*
 * A hostile scarab monster whose server AI runs on a SmartBrainLib brain: it picks out players,
 * wanders or idles when it has no target, and in a fight either lobs a dung projectile from mid
 * range or leaps at a close target. Each server tick, customServerAiStep feeds the sensors and
 * activity groups declared below, and the ranged behaviour calls back into performRangedAttack
 * once its delay runs out. The nested DungAttack behaviour sets and clears a private windup flag
 * that tick reads to pin the scarab in place horizontally while it charges a shot. GeckoLib
 * animation is split between a looping walk controller and a trigger-only controller whose
 * one-shot clips are fired by name.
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
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.SoundRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.ActivityBuilder;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.base.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.base.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableRangedAttack;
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
import net.tslat.smartbrainlib.util.BrainUtil;
import net.tslat.smartbrainlib.util.SensoryUtil;

import org.jetbrains.annotations.NotNull;

public class MediumScarabEntity extends Monster implements SmartBrainOwner<MediumScarabEntity>, GeoEntity, RangedAttackMob {

    /**
     * Walk loops for as long as the movement controller keeps it; the other three play once, so
     * they only run when started through triggerAnim.
     */
    protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    protected static final RawAnimation JUMP = RawAnimation.begin().thenPlay("jump");
    protected static final RawAnimation DEATH = RawAnimation.begin().thenPlay("death");
    protected static final RawAnimation SHOOT_DUNG = RawAnimation.begin().thenPlay("shoot_dung");
    protected final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * True from DungAttack.start until doDelayedAction or stop clears it; while it is set, tick
     * halts pathing and zeroes horizontal velocity.
     */
    private boolean duringDungWindup = false;

    public MediumScarabEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public MediumScarabEntity(Level level) {
        this(EntityRegistry.MEDIUM_SCARAB.get(), level);
    }

    /**
     * A gravity of 0.03 is below the vanilla default of 0.08, so jumps and leaps hang longer. A
     * fall damage multiplier of 0 and a safe fall distance of 64 together remove fall damage.
     */
    public static AttributeSupplier createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 12)
                .add(Attributes.ATTACK_DAMAGE, 3)
                .add(Attributes.MOVEMENT_SPEED, 0.2F)
                .add(Attributes.FOLLOW_RANGE, 16.0D)
                .add(Attributes.GRAVITY, 0.03D)
                .add(Attributes.JUMP_STRENGTH, 0.26D)
                .add(Attributes.SAFE_FALL_DISTANCE, 64D)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER, 0)
                .build();
    }

    @Override
    public void makeStuckInBlock(BlockState state, Vec3 motionMultiplier) {
        // Cobwebs are ignored so the scarab moves through them at full speed; every other slowing
        // block still goes through the normal handling.
        if(state.is(Blocks.COBWEB)) return;
        super.makeStuckInBlock(state, motionMultiplier);
    }

    @Override
    public void tick() {
        // Navigation is stopped before super.tick so the path cannot steer the scarab this tick.
        // After super.tick, any horizontal push that physics or AI added is wiped, and y is kept
        // so the scarab still falls.
        if (duringDungWindup) getNavigation().stop();
        super.tick();
        if (duringDungWindup) {
            Vec3 delta = this.getDeltaMovement();
            this.setDeltaMovement(0, delta.y, 0);
        }
    }

    @Override
    public void knockback(double power, double xd, double zd) {
        // Vertical knockback is damped only when knockback raised y. It keeps 60% of the gain and
        // caps the result at 0.4. For example, with previousY 0 and a knockback y of 0.5, the
        // result is 0.3. With a knockback y of 1.0, the result is 0.6, which the cap cuts to 0.4.
        // A dying scarab keeps no upward gain at all.
        double previousY = this.getDeltaMovement().y;
        super.knockback(power, xd, zd);
        Vec3 delta = this.getDeltaMovement();
        if (delta.y > previousY) {
            double y = this.isDeadOrDying() ? previousY : Math.min(previousY + (delta.y - previousY) * 0.6, 0.4);
            this.setDeltaMovement(delta.x, y, delta.z);
        }
    }

    @Override
    protected void actuallyHurt(ServerLevel level, DamageSource source, float dmg) {
        super.actuallyHurt(level, source, dmg);
        // This check runs after super.actuallyHurt so it sees the health after the hit. Gravity is
        // reset to the attribute's default so the corpse falls normally instead of with the
        // scarab's light gravity.
        if (this.isDeadOrDying()) {
            this.triggerAnim("Actions", "death");
            this.setDeltaMovement(Vec3.ZERO);
            if(this.getAttribute(Attributes.GRAVITY) != null) {
                this.getAttribute(Attributes.GRAVITY).setBaseValue(Attributes.GRAVITY.value().getDefaultValue());
            }
        }
    }

    @Override
    protected void tickDeath() {
        // This replaces the vanilla death countdown. After 20 ticks, the server alone broadcasts
        // entity event 60 and removes the entity. The isRemoved check keeps this from running
        // twice.
        ++this.deathTime;
        if (this.deathTime >= 20 && !this.level().isClientSide() && !this.isRemoved()) {
            this.level().broadcastEntityEvent(this, (byte)60);
            this.remove(RemovalReason.KILLED);
        }
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        // SmartBrainProvider builds the brain from getSensors and the behaviour groups declared
        // below.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        // tickBrain runs the sensors and the currently active behaviours; the level argument is
        // not needed for this.
        tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<?>> getSensors(MediumScarabEntity entity) {
        // Both the nearby-entity sensor and the attack-target sensor are filtered to players. The
        // attack-target sensor also requires that the player can be attacked, so only players are
        // ever chosen as targets.
        return List.of(
                new NearbyPlayersSensor<>(),
                new HurtBySensor<>(),
                new NearbyLivingEntitySensor<MediumScarabEntity>().setPredicate((self, target) -> target instanceof Player),
                new GenericAttackTargetSensor<MediumScarabEntity>().onlyTargetIf((self, target) -> target instanceof Player && SensoryUtil.isEntityAttackable(self, target))
        );
    }

    @Override
    public ActivityBuilder<? extends MediumScarabEntity> getCoreBehaviourGroup(MediumScarabEntity entity) {
        // Core behaviours run alongside idle and fight. They turn the scarab toward whatever look
        // target the other groups set and walk it to their walk target.
        return ActivityBuilder.create(Activity.CORE)
                .behaviours(
                        new LookAtTarget(),
                        new MoveToWalkTarget());
    }

    @Override
    public ActivityBuilder<? extends MediumScarabEntity> getIdleBehaviourGroup(MediumScarabEntity entity) {
        // FirstApplicableBehaviour starts only the first entry that can run: target or retaliate
        // (against players only), else look at a player, else look somewhere random.
        // OneRandomBehaviour then either picks a walk target within 6 blocks or idles for 30 to 79
        // ticks.
        return ActivityBuilder.create(Activity.IDLE)
                .behaviours(
                        new FirstApplicableBehaviour<MediumScarabEntity>(
                                new TargetOrRetaliate<MediumScarabEntity>().canRetaliateAgainst(Player.class::isInstance),
                                new SetPlayerLookTarget<MediumScarabEntity>(),
                                new SetRandomLookTarget<>()),
                        new OneRandomBehaviour<MediumScarabEntity>(
                                new SetRandomWalkTarget<MediumScarabEntity>().setRadius(6.0),
                                new Idle<MediumScarabEntity>().runFor(livingEntity -> livingEntity.getRandom().nextInt(30, 80))));
    }

    @Override
    public ActivityBuilder<? extends MediumScarabEntity> getFightingBehaviourGroup(MediumScarabEntity entity) {
        // This activity needs an attack target and clears it when the activity ends. The dung shot
        // is tried first and takes a living, visible target more than 4 and less than 10 blocks
        // away, with attacks 200 ticks apart. When the shot cannot run, the leap is used on
        // targets within 4 blocks.
        return ActivityBuilder.create(Activity.FIGHT).behaviours(
                        new InvalidateAttackTarget<MediumScarabEntity>(),
                        new SetWalkTargetToAttackTarget<MediumScarabEntity>(),
                        new FirstApplicableBehaviour<MediumScarabEntity>(
                                new DungAttack(20).attackRadius(10F)
                                        .canShootAt((self, target) -> target.isAlive() && BrainUtil.canSee(self, target) && self.distanceTo(target) > 4F && self.closerThan(target, 10.0D))
                                        .attackInterval(200),
                                new LeapAtTarget<MediumScarabEntity>(8) {
                                    // Facing the target before super.start means the leap and the
                                    // jump animation head toward it; target here is the one the
                                    // leap behaviour holds.
                                    @Override
                                    protected void start(MediumScarabEntity entity) {
                                        BehaviorUtils.lookAtEntity(entity, target);
                                        entity.triggerAnim("Actions", "jump");
                                        super.start(entity);
                                    }
                                }
                                        .leapRange((self, target) -> 4F)
                                        .verticalJumpStrength((self, target) -> 0.18F)))
                .requireAndClearMemoriesOnUse(MemoryModuleType.ATTACK_TARGET);
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        // Projectiles are spawned on the server only; on the client the call does nothing.
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        double dx = target.getX() - this.getX();
        // The vertical aim runs from the scarab's eye to the target's mid-height.
        double dy = target.getY(0.5) - this.getEyeY();
        double dz = target.getZ() - this.getZ();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // Lob the dung projectile, aiming higher the farther away the target is.
        DungProjectileEntity dung = new DungProjectileEntity(serverLevel, this);
        // The upward aim grows with distance. At 10 blocks horizontally, dy rises by 2, which arcs
        // the shot over the gap. The speed is 1.6 and the spread is 2.
        dung.shoot(dx, dy + horizontalDistance * 0.2, dz, 1.6F, 2F);
        serverLevel.addFreshEntity(dung);

        // Pitch varies randomly between 0.8 and 1.2 so repeated throws sound different.
        this.playSound(SoundEvents.SNOWBALL_THROW, 1F, 0.8F + this.random.nextFloat() * 0.4F);
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundRegistry.SMALL_SCARAB_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundRegistry.SMALL_SCARAB_DEATH.get();
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        // The step sound plays at 0.4 volume so footsteps stay quiet.
        this.playSound(SoundRegistry.SMALL_SCARAB_STEP.get(), 0.4F, 1f);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The movement controller blends over 1 tick and asks controller each frame what to play.
        controllerRegistrar.add(
                new AnimationController<>("movement", 1, this::controller)
        );
        // The jump, death and shoot_dung clips are registered under the names that the calls to
        // triggerAnim in this class use.
        controllerRegistrar.add(DefaultAnimations.triggerOnlyController()
                .triggerableAnim("jump", JUMP)
                .triggerableAnim("death", DEATH)
                .triggerableAnim("shoot_dung", SHOOT_DUNG));
    }

    protected PlayState controller(AnimationTest<@NotNull GeoAnimatable> animationTest) {
        // Walk plays while the scarab is moving; returning STOP otherwise halts the loop when it
        // stands still.
        if(animationTest.isMoving()) {
            return animationTest.setAndContinue(WALK);
        }
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * The base behaviour starts, waits the given delay in ticks, then runs doDelayedAction to fire
     * performRangedAttack. With 20 as the delay, the windup lasts one second.
     */
    private static class DungAttack extends AnimatableRangedAttack<MediumScarabEntity> {

        DungAttack(int delayTicks) {
            super(delayTicks);
        }

        @Override
        protected void start(MediumScarabEntity entity) {
            super.start(entity);
            // The flag is set after super.start so the base behaviour has begun before the
            // entity's own tick starts freezing it.
            entity.duringDungWindup = true;
            entity.getNavigation().stop();
            entity.triggerAnim("Actions", "shoot_dung");
        }

        @Override
        protected void tick(MediumScarabEntity entity) {
            // This runs each windup tick inside the brain step and repeats the freeze from the
            // entity tick, so no walk target set during the windup can move the scarab.
            entity.getNavigation().stop();
            Vec3 delta = entity.getDeltaMovement();
            entity.setDeltaMovement(0, delta.y, 0);

            // Dung buildup particles — mud chunks just in front of the scarab.
            if (entity.level() instanceof ServerLevel serverLevel) {
                // Particles appear at half the scarab's height, 0.8 blocks ahead along its view
                // direction.
                Vec3 spawnPos = entity.position()
                        .add(0, entity.getBbHeight() * 0.5, 0)
                        .add(entity.getViewVector(1f).scale(0.8));
                // A count of 0 with zero deltas and speed spawns one motionless mud particle per
                // tick.
                serverLevel.sendParticles(
                        new BlockParticleOption(ParticleTypes.BLOCK, Blocks.MUD.defaultBlockState()),
                        spawnPos.x, spawnPos.y, spawnPos.z, 0, 0, 0, 0, 0);
            }
        }

        @Override
        protected void doDelayedAction(MediumScarabEntity entity) {
            // Clearing the flag before the shot lets horizontal movement resume as soon as the
            // projectile fires.
            entity.duringDungWindup = false;
            super.doDelayedAction(entity);
        }

        // Reset the windup flag also when the behaviour stops before
        // doDelayedAction, so the scarab's horizontal movement isn't left frozen.
        @Override
        protected void stop(MediumScarabEntity entity) {
            entity.duringDungWindup = false;
            super.stop(entity);
        }
    }
}
