// Stand-in for NeoForge's LivingShieldBlockEvent: posted when a living entity's shield meets a hit.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

/**
 * Holds a fixed blocked flag; NeoForge lets listeners change it through setBlocked.
 */
public class LivingShieldBlockEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;
    private final boolean blocked;

    public LivingShieldBlockEvent(LivingEntity entity, DamageSource source, boolean blocked) {
        this.entity = entity;
        this.source = source;
        this.blocked = blocked;
    }

    public LivingEntity getEntity() { return entity; }
    public DamageSource getDamageSource() { return source; }
    public boolean getBlocked() { return blocked; }
}
