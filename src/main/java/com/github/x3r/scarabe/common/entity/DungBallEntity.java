/*
 * Gives a large ball entity that can be pushed around by hitting it and that hurts what it rolls
 * into. Each tick applies gravity, moves it, and damps its velocity, and on the server it damages
 * the first living entity in its box while moving fast enough. Each hit it takes lowers a synced
 * counter that starts at HITS_TO_BREAK and knocks it horizontally away from the attacker, and dung
 * block particles mark both hits and breaking. When the counter would reach zero it breaks
 * instead. The remaining count is saved with the entity and restored on load.
 */
package com.github.x3r.scarabe.common.entity;

import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.github.x3r.scarabe.common.registry.EntityRegistry;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class DungBallEntity extends Entity {

    public static final float SCALE = 3.0F;
    public static final int HITS_TO_BREAK = 16;

    /**
     * Compared against the squared velocity to avoid a square root; 0.02 corresponds to about
     * 0.141 blocks per tick.
     */
    private static final double IMPACT_DAMAGE_SPEED_SQ = 0.02;
    /**
     * While the ball's tickCount is 5 or less, canHit skips the owner.
     */
    private static final int OWNER_IGNORE_TICKS = 5;
    // an entity might touch us every tick; only hit the same entity again after this many ticks
    private static final int HIT_COOLDOWN_TICKS = 10;
    /**
     * Synced so clients can read the remaining hits; defineSynchedData starts it at HITS_TO_BREAK
     * (16).
     */
    private static final EntityDataAccessor<Integer> HITS_REMAINING = SynchedEntityData.defineId(DungBallEntity.class, EntityDataSerializers.INT);

    private Entity owner;
    private Entity lastHitEntity;
    /**
     * Read only when the candidate equals lastHitEntity, which checkImpact sets together with this
     * field.
     */
    private int lastHitTick = Integer.MIN_VALUE;

    public DungBallEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public static DungBallEntity create(Level level) {
        return new DungBallEntity(EntityRegistry.DUNG_BALL.get(), level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(HITS_REMAINING, HITS_TO_BREAK);
    }

    public int getHitsRemaining() {
        return this.entityData.get(HITS_REMAINING);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        // Hitbox and picking size are three times the entity type's base size in each dimension.
        return super.getDimensions(pose).scale(SCALE);
    }

    @Override
    protected double getDefaultGravity() {
        // Subtracted from vertical velocity by applyGravity once per tick.
        return 0.04;
    }

    /**
     * The ball stays pickable, attackable and solid to other entities until it is removed, but it
     * is never pushed by them.
     */
    @Override
    public boolean isPickable() {
        return !this.isRemoved();
    }

    @Override
    public boolean isAttackable() {
        return !this.isRemoved();
    }

    @Override
    public boolean canBeCollidedWith(Entity other) {
        return !this.isRemoved();
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public void tick() {
        this.baseTick();
        // Stops here if baseTick removed the ball, so a discarded ball neither moves nor deals
        // damage.
        if (this.isRemoved()) {
            return;
        }
        // apply gravity
        this.applyGravity();
        // move
        this.move(MoverType.SELF, this.getDeltaMovement());

        // air drag, stronger friction on ground, and stop falling once grounded
        Vec3 delta = this.getDeltaMovement();
        // Horizontal speed keeps 98% per tick in the air and 60% on the ground; for example, 0.1
        // on the ground decays to 0.06, then 0.036, and falls below 0.003 after seven ticks.
        double drag = this.onGround() ? 0.6 : 0.98;
        double x = delta.x * drag;
        double z = delta.z * drag;
        // Vertical speed is cleared only when grounded and moving down, so upward motion is kept.
        double y = (this.onGround() && delta.y < 0.0) ? 0.0 : delta.y;
        // small values get clamped down to 0 to prevent tiny movement
        if (Math.abs(x) < 0.003) x = 0.0;
        if (Math.abs(z) < 0.003) z = 0.0;
        this.setDeltaMovement(x, y, z);

        // damage entities on impact
        if (this.level() instanceof ServerLevel serverLevel) {
            this.checkImpact(serverLevel);
        }
    }

    private void checkImpact(ServerLevel level) {
        if (this.isRemoved() || this.getDeltaMovement().lengthSqr() < IMPACT_DAMAGE_SPEED_SQ) {
            return;
        }
        // Only the first matching entity in the box is damaged per tick, even if several overlap
        // the ball.
        LivingEntity hit = level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox(), this::canHit).stream().findFirst().orElse(null);
        if (hit == null) {
            return;
        }
        // Thrown damage has the ball as the direct source and the owner, which may be null, as the
        // cause.
        DamageSource source = level.damageSources().thrown(this, this.owner);
        hit.hurtServer(level, source, 2.0F);
        this.lastHitEntity = hit;
        this.lastHitTick = this.tickCount;
    }

    private boolean canHit(LivingEntity other) {
        if (!other.isAlive() || other.isSpectator()) {
            return false;
        }
        if (other == this.owner && this.tickCount <= OWNER_IGNORE_TICKS) {
            return false;
        }
        // If an entity was hit at tick 20, it can be hit again from tick 31, because 31 - 20 = 11
        // > 10.
        return other != this.lastHitEntity || (this.tickCount - this.lastHitTick) > HIT_COOLDOWN_TICKS;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (this.isRemoved() || this.isInvulnerableToBase(source)) {
            return false;
        }
        // With 16 hits to break, the first 15 hits lower the counter to 1; the 16th gives 0 and
        // breaks the ball without writing the counter.
        int remaining = this.getHitsRemaining() - 1;
        if (remaining <= 0) {
            this.breakBall(level);
            return true;
        }
        this.entityData.set(HITS_REMAINING, remaining);
        this.markHurt();
        this.knockFromHit(source);
        this.spawnBreakParticles(level);
        return true;
    }

    private void knockFromHit(DamageSource source) {
        Entity attacker = source.getEntity();
        // Pushes away from the attacker in the horizontal plane only; with no attacker entity, or
        // one within 0.01 blocks horizontally, a random horizontal direction is used instead.
        Vec3 direction = attacker == null ? Vec3.ZERO : this.position().subtract(attacker.position()).multiply(1.0, 0.0, 1.0);
        if (direction.lengthSqr() < 1.0E-4) {
            direction = new Vec3(this.random.nextDouble() - 0.5, 0.0, this.random.nextDouble() - 0.5);
        }
        direction = direction.normalize();
        double strength = 0.6;
        // Adds 0.6 blocks per tick to the current horizontal velocity, which the drag in tick then
        // wears down.
        this.setDeltaMovement(this.getDeltaMovement().add(direction.x * strength, 0.0, direction.z * strength));
    }

    private void breakBall(ServerLevel level) {
        this.spawnBreakParticles(level);
        this.discard();
    }

    private void spawnBreakParticles(ServerLevel level) {
        // Broadcasts the dung block's break particle event at the ball's block position.
        level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, this.blockPosition(), Block.getId(BlockRegistry.DUNG_BLOCK.get().defaultBlockState()));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // An old save without the tag restores the ball with all 16 hits.
        this.entityData.set(HITS_REMAINING, input.getIntOr("HitsRemaining", HITS_TO_BREAK));
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putInt("HitsRemaining", this.getHitsRemaining());
    }
}
