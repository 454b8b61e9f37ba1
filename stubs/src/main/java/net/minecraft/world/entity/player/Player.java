// Stand-in for Minecraft's Player: cooldowns, sneaking, carried stacks ticking, and melee hits.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private boolean shiftKeyDown;
    private boolean spectator;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    @Override
    public boolean isSpectator() { return spectator; }

    @Override
    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    /** A melee hit with the main hand; the item hears of a hit that lands. */
    public void attack(Entity target) {
        ItemStack weapon = getItemInHand(InteractionHand.MAIN_HAND);
        // The damage is the bare attack-damage attribute; Minecraft's Player also scales it by
        // attack charge and adds crits, sweeps and knockback.
        if (target.hurtServer((ServerLevel) level(), damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))
                && target instanceof LivingEntity living && !weapon.isEmpty()) {
            weapon.getItem().hurtEnemy(weapon, living, this);
        }
    }

    @Override
    public void tick() {
        cooldowns.tick();
        if (level() instanceof ServerLevel level) {
            // Only equipped stacks tick here; Minecraft's player ticks every inventory slot.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = getItemBySlot(slot);
                if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, level, this, slot);
            }
        }
        super.tick();
    }
}
