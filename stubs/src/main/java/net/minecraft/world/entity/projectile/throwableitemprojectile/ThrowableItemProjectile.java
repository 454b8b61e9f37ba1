// Stand-in for Minecraft's ThrowableItemProjectile: a thrown item that flies, falls and hits the first living entity or block on its way.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import java.util.Comparator;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class ThrowableItemProjectile extends Projectile {
    private ItemStack item = ItemStack.EMPTY;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level, ItemStack item) {
        this(type, level);
        setPos(x, y, z);
        this.item = item;
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack item) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, item);
        setOwner(owner);
    }

    protected abstract Item getDefaultItem();

    public ItemStack getItem() {
        return item.isEmpty() ? new ItemStack(getDefaultItem()) : item;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = position();
        HitResult hit = level().clip(new ClipContext(from, from.add(getDeltaMovement()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 to = hit.getLocation();
        // Only living entities other than the owner count; Minecraft's projectiles hit other
        // entities too, and their owner once clear of it.
        LivingEntity struck = level().getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(getBbWidth() / 2 + 0.3), e -> e != getOwner() && e.isAlive())
                .stream().min(Comparator.comparingDouble(e -> e.position().distanceToSqr(from))).orElse(null);
        if (struck != null) hit = new EntityHitResult(struck);
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
            return;
        }
        setPos(to.x, to.y, to.z);
        // Drag is always 0.99; Minecraft slows a thrown item to 0.8 in water.
        setDeltaMovement(getDeltaMovement().scale(0.99));
        applyGravity();
    }
}
