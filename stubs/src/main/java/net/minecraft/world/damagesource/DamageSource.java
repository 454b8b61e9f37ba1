// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
    /** The entity to credit: the thrower of a projectile, the attacker of a hit. */
    public @Nullable Entity getEntity() {
        return causingEntity;
    }

    public @Nullable Entity getDirectEntity() {
        return directEntity;
    }
}
