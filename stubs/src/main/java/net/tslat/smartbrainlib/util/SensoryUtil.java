// Stand-in for SmartBrainLib's SensoryUtil: whether one entity may attack another.
package net.tslat.smartbrainlib.util;

import net.minecraft.world.entity.LivingEntity;

public final class SensoryUtil {
    public static boolean isEntityAttackable(LivingEntity attacker, LivingEntity target) {
        return attacker != target && target.isAlive() && !target.isSpectator() && target.isAttackable();
    }
}
