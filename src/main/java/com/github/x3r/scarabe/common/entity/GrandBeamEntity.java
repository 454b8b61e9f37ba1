/*
 * Gives a damaging light beam entity, held as an origin position, a yaw and pitch, and a synced
 * length that aimAt clips against block colliders up to MAX_RANGE. Beams from create last
 * LIFETIME_TICKS. The channeled variants re-aim each server tick and stay while their condition
 * holds, up to MAX_CHANNEL_TICKS. One follows the owner's view while the owner uses a
 * SunSpearItem, one turns gradually toward a tracked target from a point beside the owner, and one
 * is a vertical pillar that shifts by a fixed velocity each tick. From STRIKE_START_TICK on,
 * strike damages living entities near the segment, at most once per HIT_COOLDOWN_TICKS for each
 * entity.
 */
package com.github.x3r.scarabe.common.entity;

import com.github.x3r.scarabe.common.item.SunSpearItem;
import com.github.x3r.scarabe.common.registry.EntityRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class GrandBeamEntity extends Entity {

    /**
     * Applies only to non-channeled beams; channeled ones end through their condition or
     * MAX_CHANNEL_TICKS.
     */
    public static final int LIFETIME_TICKS = 20;
    public static final int STRIKE_START_TICK = 3;
    public static final int MAX_CHANNEL_TICKS = 400;
    public static final double MAX_RANGE = 32.0;

    private static final float DAMAGE_PER_TICK = 1.5F;
    /**
     * Both the widening around the segment for hit tests and the extra length pushed past a block
     * hit.
     */
    private static final double STRIKE_RADIUS = 0.5;
    private static final int HUM_INTERVAL_TICKS = 5;
    private static final float HUM_VOLUME = 5.0F;
    /**
     * Tracking beams aim 0.6 blocks below the target's eye position.
     */
    private static final double TRACKING_AIM_DROP = 0.6;
    /**
     * Each tick the aim moves 15% of the way from the current direction toward the desired one,
     * then is renormalized.
     */
    private static final double TRACKING_TURN_RATE = 0.15;
    private static final int HIT_COOLDOWN_TICKS = 10;
    /**
     * Tick of the last damage dealt to each entity, keyed by UUID, used for the per-entity
     * cooldown in strike.
     */
    private final Map<UUID, Integer> lastHitTick = new HashMap<>();

    private static final EntityDataAccessor<Float> LENGTH = SynchedEntityData.defineId(GrandBeamEntity.class, EntityDataSerializers.FLOAT);

    @Nullable private LivingEntity owner;
    @Nullable private LivingEntity aimTarget;
    @Nullable private BooleanSupplier continueCondition;
    private boolean channeled = false;
    @Nullable private Vec3 currentAimDirection;
    private boolean originFollowsOwner = false;
    @Nullable private Vec3 moveVelocity;

    public GrandBeamEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // Position comes only from snapTo in aimAt, and noPhysics keeps block collision out of
        // movement.
        this.noPhysics = true;
    }

    public static GrandBeamEntity create(ServerLevel level, Vec3 origin, Vec3 direction, @Nullable LivingEntity owner) {
        GrandBeamEntity beam = new GrandBeamEntity(EntityRegistry.GRAND_BEAM.get(), level);
        beam.owner = owner;
        // Places the beam and computes its length at creation, so even the first tick has a valid
        // segment.
        beam.aimAt(level, origin, direction);
        return beam;
    }

    public static GrandBeamEntity createChanneled(ServerLevel level, LivingEntity owner) {
        GrandBeamEntity beam = create(level, ownerOrigin(owner), owner.getViewVector(1.0F), owner);
        beam.channeled = true;
        return beam;
    }

    public static GrandBeamEntity createTracking(ServerLevel level, LivingEntity owner, LivingEntity target, BooleanSupplier continueCondition) {
        Vec3 origin = bossBeamOrigin(owner);
        // The first aim goes straight at the target's eye; later ticks apply the aim drop and the
        // gradual turning.
        GrandBeamEntity beam = create(level, origin, target.getEyePosition().subtract(origin), owner);
        beam.channeled = true;
        beam.aimTarget = target;
        beam.continueCondition = continueCondition;
        beam.originFollowsOwner = true;
        return beam;
    }

    public static GrandBeamEntity createMovingPillar(ServerLevel level, Vec3 origin, Vec3 velocity, @Nullable LivingEntity owner, BooleanSupplier continueCondition) {
        GrandBeamEntity beam = create(level, origin, new Vec3(0.0, 1.0, 0.0), owner);
        beam.channeled = true;
        beam.moveVelocity = velocity;
        beam.continueCondition = continueCondition;
        return beam;
    }

    private static Vec3 ownerOrigin(LivingEntity owner) {
        Vec3 forward = owner.getViewVector(0.0F);
        // Starts 0.15 blocks behind the owner's eye along the view direction.
        return owner.getEyePosition().add(forward.scale(-0.15));
    }

    // in front of the owner, shifted one block to the side and one block up
    private static Vec3 bossBeamOrigin(LivingEntity owner) {
        Vec3 forward = owner.getViewVector(0.0F);
        double yawRad = Math.toRadians(owner.getYRot());
        // At yaw 0 the view is (0,0,1), right is (-1,0,0) and right × forward gives up = (0,1,0),
        // so the origin is eye + (0,0,4) + (-1,0,0) + (0,1,0).
        Vec3 right = new Vec3(-Math.cos(yawRad), 0.0, -Math.sin(yawRad));
        Vec3 up = right.cross(forward).normalize();
        return owner.getEyePosition().add(forward.scale(4.0)).add(right).add(up);
    }

    private void aimAt(ServerLevel level, Vec3 origin, Vec3 direction) {
        Vec3 dir = direction.normalize();
        // Ray to MAX_RANGE against block collision shapes, ignoring fluids.
        BlockHitResult hit = level.clip(new ClipContext(origin, origin.add(dir.scale(MAX_RANGE)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        // A miss gives 32; a block hit 10 blocks away gives 10.5, so the beam reaches half a block
        // past the hit point.
        double length = hit.getType() == HitResult.Type.MISS ? MAX_RANGE : origin.distanceTo(hit.getLocation()) + STRIKE_RADIUS;
        // Uses Minecraft's rotation convention so getViewVector in strike gives dir back; (0,0,1)
        // gives yaw 0 and (0,1,0) gives pitch -90.
        float yaw = (float) (Mth.atan2(-dir.x, dir.z) * (180.0 / Math.PI));
        float pitch = (float) (-Math.asin(Mth.clamp(dir.y, -1.0, 1.0)) * (180.0 / Math.PI));
        this.snapTo(origin.x, origin.y, origin.z, yaw, pitch);
        this.entityData.set(LENGTH, (float) length);
    }

    private boolean ownerStillChanneling() {
        return this.owner != null && this.owner.isAlive() && this.owner.isUsingItem()
                && this.owner.getUseItem().getItem() instanceof SunSpearItem;
    }

    public float getLength() {
        return this.entityData.get(LENGTH);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Full range until the first aimAt sets the real length.
        builder.define(LENGTH, (float) MAX_RANGE);
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith(Entity other) {
        return false;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    public void tick() {
        this.baseTick();
        if (this.level() instanceof ServerLevel serverLevel) {
            if (this.channeled) {
                // A supplied continueCondition takes priority; ownerStillChanneling decides only
                // for beams from createChanneled.
                boolean stillActive = this.continueCondition != null
                        ? this.continueCondition.getAsBoolean()
                        : ownerStillChanneling();
                // Ends at whichever comes first: the condition failing or 400 ticks.
                if (!stillActive || this.tickCount >= MAX_CHANNEL_TICKS) {
                    this.discard();
                    return;
                }
                if (this.aimTarget != null) {
                    if (!this.aimTarget.isAlive()) {
                        this.discard();
                        return;
                    }
                    // Tracking origin is recomputed beside the owner each tick; without an owner
                    // it stays at the beam's current position.
                    Vec3 origin = (this.originFollowsOwner && this.owner != null) ? bossBeamOrigin(this.owner) : this.position();
                    Vec3 desired = this.aimTarget.getEyePosition().subtract(0.0, TRACKING_AIM_DROP, 0.0).subtract(origin).normalize();
                    // On the first tracking tick the beam snaps to the desired direction; after
                    // that it blends toward it.
                    this.currentAimDirection = this.currentAimDirection == null
                            ? desired
                            : this.currentAimDirection.lerp(desired, TRACKING_TURN_RATE).normalize();
                    aimAt(serverLevel, origin, this.currentAimDirection);
                } else if (this.moveVelocity != null) {
                    // Pillar beams shift by moveVelocity each tick, always pointing straight up,
                    // with the length re-clipped at the new spot.
                    aimAt(serverLevel, this.position().add(this.moveVelocity), new Vec3(0.0, 1.0, 0.0));
                } else {
                    // Only createChanneled beams reach here, and their active check already
                    // required a living, non-null owner.
                    aimAt(serverLevel, ownerOrigin(this.owner), this.owner.getViewVector(1.0F));
                }
                if (this.tickCount % HUM_INTERVAL_TICKS == 0) {
                    // Beacon hum every 5 ticks at volume 5 and pitch 1.4, heard by all nearby
                    // players.
                    serverLevel.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.BEACON_AMBIENT, SoundSource.PLAYERS, HUM_VOLUME, 1.4F);
                }
            }
            // No damage before tick 3; a one-shot beam strikes on ticks 3 through 20, so an entity
            // that stays in it is hit at ticks 3 and 13.
            if (this.tickCount >= STRIKE_START_TICK) {
                this.strike(serverLevel);
            }
            if (!this.channeled && this.tickCount >= LIFETIME_TICKS) {
                this.discard();
            }
        }
    }

    private void strike(ServerLevel level) {
        Vec3 origin = this.position();
        Vec3 end = origin.add(this.getViewVector(1.0F).scale(this.getLength()));
        // Damage counts as a mob attack by the owner; ownerless beams use thrown damage with the
        // beam as the source.
        DamageSource source = this.owner != null
                ? level.damageSources().mobAttack(this.owner)
                : level.damageSources().thrown(this, null);
        // Candidates come from the segment's bounding box widened by the strike radius, and the
        // owner is excluded.
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, new AABB(origin, end).inflate(STRIKE_RADIUS), entity -> entity.isAlive() && entity != this.owner)) {
            // A beam that crosses the target's box, widened by the strike radius, hits it anywhere on
            // the body; the center test still counts a beam that starts inside that box.
            if (distanceToSegment(target.getBoundingBox().getCenter(), origin, end) <= STRIKE_RADIUS
                    || target.getBoundingBox().inflate(STRIKE_RADIUS).clip(origin, end).isPresent()) {
                Integer lastHit = this.lastHitTick.get(target.getUUID());
                // An entity hit at tick 5 is skipped through tick 14 and can be hit again at tick
                // 15.
                if (lastHit != null && this.tickCount - lastHit < HIT_COOLDOWN_TICKS) {
                    continue;
                }
                target.hurtServer(level, source, DAMAGE_PER_TICK);
                this.lastHitTick.put(target.getUUID(), this.tickCount);
            }
        }
    }

    /**
     * Projects the point onto segment ab, clamps the projection to the ends, and measures the
     * distance to that spot; a segment shorter than 0.001 is treated as point a. For example,
     * a=(0,0,0), b=(10,0,0) and point (12,1,0) give t=1.2, clamped to 1, so the distance is √5.
     */
    private static double distanceToSegment(Vec3 point, Vec3 a, Vec3 b) {
        Vec3 ab = b.subtract(a);
        double lengthSq = ab.lengthSqr();
        if (lengthSq < 1.0E-6) {
            return point.distanceTo(a);
        }
        double t = Mth.clamp(point.subtract(a).dot(ab) / lengthSq, 0.0, 1.0);
        return point.distanceTo(a.add(ab.scale(t)));
    }

    /**
     * Owner, target and channel state live only in memory and are not written to saves.
     */
    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }
}
