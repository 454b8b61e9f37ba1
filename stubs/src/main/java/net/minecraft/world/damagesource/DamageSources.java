// Stand-in for Minecraft's DamageSources: builds the sources the mod and the host deal.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Uses fixed damage types; Minecraft looks them up in its registry.
 */
public class DamageSources {
    public static final DamageType THROWN = new DamageType("thrown");
    public static final DamageType MOB_ATTACK = new DamageType("mob");
    public static final DamageType PLAYER_ATTACK = new DamageType("player");

    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) {
        return new DamageSource(THROWN, projectile, thrower);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }
}
