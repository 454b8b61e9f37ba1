/*
 * Gives a thrown projectile carrying a dung ball item, created from either a throwing entity or a
 * fixed position. When it hits an entity, it deals DAMAGE as thrown damage credited to its owner.
 * After any hit, on an entity or a block, the server shows dung block break particles at its block
 * position and removes the projectile.
 */
package com.github.x3r.scarabe.common.entity;

import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.ItemRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class DungProjectileEntity extends ThrowableItemProjectile {

    public static final float DAMAGE = 3.0F;

    public DungProjectileEntity(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
    }

    public DungProjectileEntity(Level level, LivingEntity owner) {
        super(EntityRegistry.DUNG_PROJECTILE.get(), owner, level, new ItemStack(ItemRegistry.DUNG_BALL.get()));
    }

    public DungProjectileEntity(Level level, double x, double y, double z) {
        super(EntityRegistry.DUNG_PROJECTILE.get(), x, y, z, level, new ItemStack(ItemRegistry.DUNG_BALL.get()));
    }

    @Override
    protected Item getDefaultItem() {
        // Item shown for the projectile when no other stack has been assigned to it.
        return ItemRegistry.DUNG_BALL.get();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        Entity target = result.getEntity();
        // The projectile is the direct source and its owner, possibly null, is the cause.
        target.hurt(this.damageSources().thrown(this, this.getOwner()), DAMAGE);
    }

    @Override
    protected void onHit(HitResult result) {
        // The superclass dispatches to onHitEntity first, so entity damage lands before the
        // particles and removal below.
        super.onHit(result);
        if(this.level() instanceof ServerLevel serverLevel) {
            serverLevel.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, this.blockPosition(), Block.getId(BlockRegistry.DUNG_BLOCK.get().defaultBlockState()));
            // Removal happens only on the server, so a client copy is not removed before the
            // server's.
            this.discard();
        }
    }

}
