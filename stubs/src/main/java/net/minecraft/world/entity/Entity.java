// Stand-in for Minecraft's Entity: position, motion, rotations, synched data and plain grid physics.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    protected final Random random;
    protected final SynchedEntityData entityData;
    public int tickCount;
    public boolean noPhysics;
    public boolean hurtMarked;
    public float yRotO;
    public float xRotO;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid;
    private final EntityDimensions dimensions;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private Vec3 stuckSpeedMultiplier = Vec3.ZERO;
    private int remainingFireTicks;
    private boolean invisible;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, whereas Minecraft creates each entity's random
        // independently of the level.
        this.random = new Random(level.getRandom().nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
        // Fixed once from the standing pose; Minecraft recomputes dimensions when the pose
        // changes.
        this.dimensions = getDimensions(Pose.STANDING);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    /** Saves the entity's own values, as the game does when the chunk is written. */
    public CompoundTag saveWithoutId() {
        // Only the subclass's additional data is written; Minecraft's save also stores position,
        // motion, rotation and the UUID, and load reads them back.
        CompoundTag tag = new CompoundTag();
        addAdditionalSaveData(new ValueOutput(tag));
        return tag;
    }

    public void load(CompoundTag tag) {
        readAdditionalSaveData(new ValueInput(tag));
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public DamageSources damageSources() { return level.damageSources(); }
    public Component getDisplayName() { return Component.translatable(type.getDescriptionId()); }
    public boolean is(TagKey<EntityType<?>> tag) { return type.is(tag); }

    public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
    public float getBbWidth() { return dimensions.width(); }
    public float getBbHeight() { return dimensions.height(); }
    public float getEyeHeight() { return dimensions.eyeHeight(); }

    public AABB getBoundingBox() {
        double half = dimensions.width() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + dimensions.height(), getZ() + half);
    }

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getY(double heightScale) { return getY() + getBbHeight() * heightScale; }
    public double getEyeY() { return getY() + getEyeHeight(); }
    public Vec3 position() { return position; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        yRotO = yRot;
        xRotO = xRot;
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /** The unit vector of the rotations: yaw 0 looks to +z, pitch 90 looks down. */
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored; Minecraft interpolates between the previous and current
        // rotations with it.
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getLookAngle() { return getViewVector(1.0F); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean onGround() { return onGround; }

    protected double getDefaultGravity() { return 0.0; }
    public double getGravity() { return getDefaultGravity(); }

    public void applyGravity() {
        if (getGravity() != 0.0) setDeltaMovement(deltaMovement.add(0.0, -getGravity(), 0.0));
    }

    public void makeStuckInBlock(BlockState state, Vec3 motionMultiplier) {
        stuckSpeedMultiplier = motionMultiplier;
    }

    /** Moves by the motion; lands on the top of a solid block of the grid. Cobwebs slow what they hold. */
    public void move(MoverType type, Vec3 delta) {
        BlockState inside = level.getBlockState(blockPosition());
        if (inside.is(Blocks.COBWEB)) makeStuckInBlock(inside, new Vec3(0.25, 0.05, 0.25));
        if (stuckSpeedMultiplier.lengthSqr() > 0) {
            delta = delta.multiply(stuckSpeedMultiplier.x, stuckSpeedMultiplier.y, stuckSpeedMultiplier.z);
            stuckSpeedMultiplier = Vec3.ZERO;
            setDeltaMovement(Vec3.ZERO);
        }
        Vec3 to = position.add(delta);
        if (noPhysics) {
            setPos(to.x, to.y, to.z);
            return;
        }
        onGround = false;
        // Only downward moves are stopped, and only by a solid cell in the target column;
        // Minecraft collides the bounding box on every axis, so walls and ceilings block movement
        // there but not here.
        for (int y = (int) Math.floor(position.y - 1.0E-7); delta.y <= 0 && !onGround && y >= (int) Math.floor(to.y - 1.0E-7); y--) {
            if (level.getBlockState(BlockPos.containing(to.x, y, to.z)).isSolid()) {
                to = new Vec3(to.x, y + 1, to.z);
                onGround = true;
            }
        }
        if (onGround && deltaMovement.y < 0) setDeltaMovement(deltaMovement.x, 0.0, deltaMovement.z);
        setPos(to.x, to.y, to.z);
    }

    public void baseTick() {
        // Burning only counts down here; Minecraft's base tick also hurts a burning entity once a
        // second.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void tick() {
        baseTick();
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public int getRemainingFireTicks() { return remainingFireTicks; }

    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isSpectator() { return false; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    /** A spectator sees what is invisible. */
    public boolean isInvisibleTo(Entity viewer) { return invisible && !viewer.isSpectator(); }
    public boolean isPickable() { return false; }
    public boolean isAttackable() { return true; }
    public boolean isPushable() { return false; }
    public boolean canBeCollidedWith(Entity other) { return false; }
    public void markHurt() { hurtMarked = true; }

    public boolean isInvulnerableToBase(DamageSource source) {
        return isRemoved();
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Every hit fails unless a subclass overrides this; Minecraft's Entity declares this
        // method abstract.
        return false;
    }

    public final boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public float distanceTo(Entity other) { return (float) position.distanceTo(other.position); }
    public boolean closerThan(Entity other, double distance) { return position.distanceToSqr(other.position) < distance * distance; }
}
