/*
 * Declares a melee spear that, while the use button is held, spawns a beam entity and drains a
 * 60-point energy pool kept in the stack's custom data. Use starts only when the item is off
 * cooldown and has energy left. On the first server tick of use, onUseTick spawns the beam and
 * plays the activation effects, recording this in a beam_active flag; on every tick it spends one
 * energy, wears durability every 10 ticks and sends a screen shake every 5. The flag is cleared
 * when energy runs out, on release, or when use stops any other way. inventoryTick restores one
 * spent point every 3 game ticks.
 */
package com.github.x3r.scarabe.common.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.client.renderer.item.SunSpearRenderer;
import com.github.x3r.scarabe.common.entity.GrandBeamEntity;
import com.github.x3r.scarabe.common.network.ShakeScreenPayload;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class SunSpearItem extends Item implements GeoItem {

    /**
     * Item tag naming the repair materials, under the scarabe namespace.
     */
    private static final TagKey<Item> SUN_SPEAR_REPAIR = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("scarabe", "sun_spear_repair"));

    /**
     * Energy is stored as the amount spent, so a stack with no custom data starts full at 60.
     */
    public static final int MAX_ENERGY = 60;
    /**
     * Draining 1 per use tick against regaining 1 per 3 game ticks means an empty pool refills in
     * 180 ticks when idle.
     */
    private static final int ENERGY_DRAIN_PER_TICK = 1;
    private static final int ENERGY_REGEN_INTERVAL_TICKS = 3;
    /**
     * At one point per 10 ticks of channeling, 250 durability allows 2500 ticks of beam use, not
     * counting the one point each hit costs.
     */
    private static final int DURABILITY = 250;
    private static final int DURABILITY_DRAIN_INTERVAL_TICKS = 10;
    private static final int SHAKE_INTERVAL_TICKS = 5;
    private static final String SPENT_ENERGY_TAG = "spent_energy";
    /**
     * Marks that the current use has already spawned its beam, so the activation work in onUseTick
     * runs once per use.
     */
    private static final String BEAM_ACTIVE_TAG = "beam_active";

    protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    protected static final RawAnimation RAY = RawAnimation.begin().thenPlay("ray");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SunSpearItem(ToolMaterial material, Properties properties) {
        // Applies the sword stats (3.0 damage bonus, -2.4 speed), then fixed durability, a use
        // cooldown of 1.5 seconds, and repair with items in SUN_SPEAR_REPAIR.
        super(material.applySwordProperties(properties, 3.0f, -2.4f)
                .durability(DURABILITY)
                .useCooldown(1.5f)
                .repairable(SUN_SPEAR_REPAIR)
        );
    }

    private static int getSpentEnergy(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getIntOr(SPENT_ENERGY_TAG, 0);
    }

    private static void setSpentEnergy(ItemStack stack, int spent) {
        // Clamps before storing, so drain never goes past 60 and regen never goes below 0. update
        // writes the changed tag back into the stack's component.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(SPENT_ENERGY_TAG, Mth.clamp(spent, 0, MAX_ENERGY)));
    }

    public static int getEnergy(ItemStack stack) {
        // Remaining energy is 60 minus spent; for example, 45 after 15 points have been spent.
        return MAX_ENERGY - getSpentEnergy(stack);
    }

    // ---- Holding / channeling ----

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        // No vanilla use pose is shown while channeling.
        return ItemUseAnimation.NONE;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The re-equip animation plays only when the item type changes. Without this, the
        // custom-data writes made on every use and regen tick would replay it on the same spear.
        return !oldStack.getItem().equals(newStack.getItem());
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Refuses with FAIL while on cooldown or empty. CONSUME begins the held use, which drives
        // onUseTick.
        if (!player.getCooldowns().isOnCooldown(stack) && getEnergy(stack) > 0) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.FAIL;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Use ends through release or an empty pool long before this count runs down.
        return 72000;
    }

    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Every effect runs on the server and only for players; for the client or other living
        // entities the method returns at once.
        if (!(level instanceof ServerLevel serverLevel) || !(livingEntity instanceof ServerPlayer player)) return;

        // This is a copy of the tag; all writes go through CustomData.update.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // First tick of this use. The flag is set before spawning, so later ticks skip this block.
        if (!tag.getBooleanOr(BEAM_ACTIVE_TAG, false)) {
            CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.putBoolean(BEAM_ACTIVE_TAG, true));
            GrandBeamEntity beam = GrandBeamEntity.createChanneled(serverLevel, player);
            serverLevel.addFreshEntity(beam);
            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 4.0f, 1.0f);

            // Screen shake on activation
            PacketDistributor.sendToPlayer(player, new ShakeScreenPayload(6.0f, 8));

            // The GeckoLib instance id ties the triggered animation to this particular stack.
            long instanceId = GeoItem.getOrAssignId(stack, serverLevel);
            // Fires the one-shot ray animation on the controller and trigger names registered in
            // registerControllers; the names must match.
            triggerAnim(player, instanceId, "controller", "ray");
        }

        // Checked after activation, so the beam still spawns on the first tick. When a point of
        // energy is spent to reach 0, the following tick clears the flag and ends use before
        // anything more is spent.
        if (getEnergy(stack) <= 0) {
            CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.remove(BEAM_ACTIVE_TAG));
            livingEntity.stopUsingItem();
            return;
        }

        // The clamp in setSpentEnergy keeps the spent count at or below 60.
        setSpentEnergy(stack, getSpentEnergy(stack) + ENERGY_DRAIN_PER_TICK);

        // Ticks elapsed since use began; for example, a duration of 72000 with 71990 remaining
        // gives 10.
        int ticksUsed = getUseDuration(stack, livingEntity) - remainingUseDuration;

        // Durability loss every 10 ticks (1 durability per 10 ticks)
        if (ticksUsed % DURABILITY_DRAIN_INTERVAL_TICKS == 0) {
            stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }

        // Screen shake every 5 ticks
        if (ticksUsed % SHAKE_INTERVAL_TICKS == 0) {
            PacketDistributor.sendToPlayer(player, new ShakeScreenPayload(1.875f, 6));
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        // Clearing the flag lets the next use spawn a new beam.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.remove(BEAM_ACTIVE_TAG));
        return true;
    }

    @Override
    public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {
        // Use can also end without a release, as when the player picks another hotbar slot, so the
        // flag is cleared here too.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.remove(BEAM_ACTIVE_TAG));
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Gives the stack its GeckoLib id before any animation is triggered on it.
        GeoItem.getOrAssignId(stack, level);
        int spent = getSpentEnergy(stack);
        // Regen follows the world clock rather than use time, and it also runs while channeling.
        // During channeling the net drain is therefore 2 points per 3 ticks, and a full pool lasts
        // about 90 ticks.
        if (spent > 0 && level.getGameTime() % ENERGY_REGEN_INTERVAL_TICKS == 0) {
            setSpentEnergy(stack, spent - 1);
        }
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit costs one durability, on top of the wear from channeling.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    // ---- GeckoLib ----

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private SunSpearRenderer renderer;

            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                // Created on first request and then reused for every later call from this
                // provider.
                if (renderer == null) {
                    renderer = new SunSpearRenderer(new DefaultedItemGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "sun_spear")));
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // IDLE loops by default. receiveTriggeredAnimations lets the ray animation triggered from
        // onUseTick play over it under the same controller name.
        controllers.add(new AnimationController<>("controller", 1, state -> state.setAndContinue(IDLE))
                .receiveTriggeredAnimations()
                .triggerableAnim("ray", RAY));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
