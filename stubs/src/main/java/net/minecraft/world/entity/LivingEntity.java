// Stand-in for Minecraft's LivingEntity: health, attributes, equipment, item use, effects, damage and death.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

/**
 * Health, attributes, equipment and effects live in plain maps, and tick runs effects, item use,
 * death, AI and travel in that order.
 */
public abstract class LivingEntity extends Entity implements ItemOwner {
    public int deathTime;
    public float yHeadRot;
    public float yHeadRotO;
    public float yBodyRot;
    public float yBodyRotO;
    private final Map<Holder<Attribute>, AttributeInstance> attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Brain<?> brain;
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean fallFlying;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = getMaxHealth();
        this.brain = brainProvider().makeBrain();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.GRAVITY).add(Attributes.JUMP_STRENGTH).add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER);
    }

    protected Brain.Provider<?> brainProvider() {
        return Brain::new;
    }

    public Brain<?> getBrain() { return brain; }
    public Random getRandom() { return random; }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        // A missing attribute falls back to its default here; Minecraft throws when an entity
        // lacks the attribute.
        return instance == null ? attribute.value().getDefaultValue() : instance.getValue();
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && !isDeadOrDying(); }

    @Override
    protected double getDefaultGravity() { return getAttributeValue(Attributes.GRAVITY); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    /** Worn armor gives its material's defense and knockback resistance; a main hand weapon its damage and speed. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // Modifiers change at once here, while Minecraft applies equipment attribute changes
        // during the entity's tick.
        equipment.put(slot, stack);
        Item.Properties item = stack.isEmpty() ? new Item.Properties() : stack.getItem().properties();
        boolean worn = item.armorType != null && item.armorType.getSlot() == slot;
        boolean wielded = slot == EquipmentSlot.MAINHAND;
        modify(Attributes.ARMOR, slot, worn ? item.armorMaterial.defense().getOrDefault(item.armorType, 0) : 0);
        modify(Attributes.KNOCKBACK_RESISTANCE, slot, worn ? item.armorMaterial.knockbackResistance() : 0);
        modify(Attributes.ATTACK_DAMAGE, slot, wielded ? item.attackDamage : 0);
        modify(Attributes.ATTACK_SPEED, slot, wielded ? item.attackSpeed : 0);
    }

    private void modify(Holder<Attribute> attribute, EquipmentSlot slot, double amount) {
        if (getAttribute(attribute) != null) getAttribute(attribute).addOrReplaceModifier(slot.name(), amount);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
    }

    /** Use ends, for whatever reason: the item hears onStopUsing. */
    public void stopUsingItem() {
        if (isUsingItem()) useItem.getItem().onStopUsing(useItem, this, useItemRemaining);
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** The user lets go: the item hears releaseUsing with the ticks left, a player's use cooldown starts when it returns true, then use stops. */
    public void releaseUsingItem() {
        if (isUsingItem() && useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining) && this instanceof Player player
                && useItem.getItem().properties().useCooldownSeconds > 0) {
            player.getCooldowns().addCooldown(useItem, (int) (useItem.getItem().properties().useCooldownSeconds * 20));
        }
        stopUsingItem();
    }

    /** Use stops when the hand no longer holds the item, as when the player picks another hotbar slot. */
    private void updateUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand).getItem() != useItem.getItem()) {
            stopUsingItem();
            return;
        }
        useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
        if (isUsingItem() && --useItemRemaining <= 0) stopUsingItem();
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Any effect is accepted and replaces the old one of its kind, whereas Minecraft can
        // refuse it and merges it with an existing instance.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public boolean isFallFlying() { return fallFlying; }
    public void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }

    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
    public void setYBodyRot(float yBodyRot) { this.yBodyRot = yBodyRot; }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /** Pushed away from (x, z) by the strength less knockback resistance, lifted by it when on the ground. */
    public void knockback(double strength, double x, double z) {
        // Minecraft also halves the old motion and caps the lift at 0.4; here the push adds to the
        // old motion and lifts by the full strength.
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        Vec3 away = new Vec3(-x, 0.0, -z).normalize().scale(strength);
        setDeltaMovement(getDeltaMovement().add(away.x, onGround() ? strength : 0.0, away.z));
        hurtMarked = true;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Hits land without Minecraft's hurt cooldown and armor or absorption reduction, and
        // reaching zero health runs no death handling beyond tickDeath.
        if (isInvulnerableToBase(source) || isDeadOrDying()) return false;
        amount -= blockWithItem(source, amount);
        if (amount <= 0.0F) return false;
        actuallyHurt(level, source, amount);
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        if (source.getDirectEntity() != null) {
            knockback(0.4, source.getDirectEntity().getX() - getX(), source.getDirectEntity().getZ() - getZ());
        }
        return true;
    }

    /** A BLOCKS_ATTACKS item used past its delay stops a hit from in front, if the game bus lets it; it wears as its damage function says. */
    private float blockWithItem(DamageSource source, float amount) {
        BlocksAttacks blocking = useItem.get(DataComponents.BLOCKS_ATTACKS);
        Entity from = source.getDirectEntity();
        if (blocking == null || from == null || useItem.getItem().getUseDuration(useItem, this) - useItemRemaining < blocking.blockDelaySeconds() * 20) return 0.0F;
        Vec3 toAttacker = from.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize();
        double angle = Math.toDegrees(Math.acos(Mth.clamp(getLookAngle().multiply(1.0, 0.0, 1.0).normalize().dot(toAttacker), -1.0, 1.0)));
        float blocked = 0.0F;
        for (BlocksAttacks.DamageReduction reduction : blocking.damageReductions()) {
            if (angle <= reduction.horizontalBlockingAngle()) blocked += Mth.clamp(reduction.base() + reduction.factor() * amount, 0.0F, amount);
        }
        if (blocked <= 0.0F || !NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, source, true)).getBlocked()) return 0.0F;
        BlocksAttacks.ItemDamageFunction wear = blocking.itemDamage();
        // Wear always goes to the off hand slot here; Minecraft wears the hand in use.
        if (amount >= wear.threshold()) useItem.hurtAndBreak((int) Math.floor(wear.base() + wear.factor() * amount), this, EquipmentSlot.OFFHAND);
        return Math.min(blocked, amount);
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        setHealth(getHealth() - amount);
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        updateUsingItem();
        if (isDeadOrDying()) tickDeath();
        aiStep();
        yRotO = getYRot();
        yHeadRotO = yHeadRot;
        yBodyRotO = yBodyRot;
    }

    /** A dying body still travels; only its AI stops. */
    protected void aiStep() {
        if (!isDeadOrDying() && level() instanceof ServerLevel serverLevel) serverAiStep(serverLevel);
        travel();
    }

    protected void serverAiStep(ServerLevel level) {
    }

    /** Gravity, the move, then drag: more on the ground than in the air. */
    protected void travel() {
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        // Ground drag is fixed at 0.546, the value for ordinary blocks; Minecraft scales it by the
        // friction of the block underfoot.
        double drag = onGround() ? 0.546 : 0.91;
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x * drag, motion.y * 0.98, motion.z * drag);
    }
}
