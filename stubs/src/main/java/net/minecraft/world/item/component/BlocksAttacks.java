// Stand-in for Minecraft's BlocksAttacks: how an item used as a shield blocks.
package net.minecraft.world.item.component;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

/**
 * Data only here; Minecraft's record also computes blocked damage and shield wear.
 */
public record BlocksAttacks(float blockDelaySeconds, float disableCooldownScale, List<DamageReduction> damageReductions,
                            ItemDamageFunction itemDamage, Optional<TagKey<DamageType>> bypassedBy,
                            Optional<Holder<SoundEvent>> blockSound, Optional<Holder<SoundEvent>> disableSound) {

    public record DamageReduction(float horizontalBlockingAngle, Optional<TagKey<DamageType>> type, float base, float factor) {
    }

    public record ItemDamageFunction(float threshold, float base, float factor) {
    }
}
