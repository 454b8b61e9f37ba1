// Stand-in for Minecraft's Attributes: the stats the mod sets.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Attributes here carry only a name and default, without the bounds of Minecraft's ranged
 * attributes.
 */
public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = of("attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = of("attack_speed", 4.0);
    public static final Holder<Attribute> ARMOR = of("armor", 0.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = of("knockback_resistance", 0.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = of("movement_speed", 0.7);
    public static final Holder<Attribute> FOLLOW_RANGE = of("follow_range", 32.0);
    public static final Holder<Attribute> GRAVITY = of("gravity", 0.08);
    public static final Holder<Attribute> JUMP_STRENGTH = of("jump_strength", 0.42);
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = of("safe_fall_distance", 3.0);
    public static final Holder<Attribute> FALL_DAMAGE_MULTIPLIER = of("fall_damage_multiplier", 1.0);

    private static Holder<Attribute> of(String name, double defaultValue) {
        return Holder.direct(new Attribute(name, defaultValue));
    }
}
