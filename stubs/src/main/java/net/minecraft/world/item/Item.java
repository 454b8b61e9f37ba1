// Stand-in for Minecraft's Item: its default components and the hooks the game calls.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    private final Map<DataComponentType<?>, Object> components;
    private final Map<DataComponentType<?>, Function<HolderLookup.Provider, ?>> delayedComponents;
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
        this.components = new LinkedHashMap<>(properties.components);
        this.delayedComponents = properties.delayedComponents;
    }

    public Properties properties() {
        return properties;
    }

    /** Builds the delayed components once the registries they read exist. */
    public void resolveDelayedComponents(HolderLookup.Provider registries) {
        delayedComponents.forEach((type, factory) -> components.put(type, factory.apply(registries)));
        delayedComponents.clear();
    }

    public Map<DataComponentType<?>, Object> components() {
        return components;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    /** An item that blocks attacks is raised while used. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!player.getItemInHand(hand).has(DataComponents.BLOCKS_ATTACKS)) return InteractionResult.PASS;
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.NONE;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return stack.has(DataComponents.BLOCKS_ATTACKS) ? 72000 : 0;
    }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        return false;
    }

    public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
    }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return true;
    }

    public boolean isBarVisible(ItemStack stack) {
        return stack.isDamaged();
    }

    public int getBarWidth(ItemStack stack) {
        // Unlike Minecraft, the width is not clamped to 0 through 13.
        return Math.round(13.0F - stack.getDamageValue() * 13.0F / stack.getMaxDamage());
    }

    public int getBarColor(ItemStack stack) {
        // Always green here; Minecraft shifts the colour from green toward red as damage grows.
        return 0x00FF00;
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private final Map<DataComponentType<?>, Function<HolderLookup.Provider, ?>> delayedComponents = new HashMap<>();
        public ArmorMaterial armorMaterial;
        public ArmorType armorType;
        public float attackDamage;
        public float attackSpeed;
        public float useCooldownSeconds;

        public Properties setId(ResourceKey<Item> id) {
            // The id is ignored here; Minecraft stores it, and its Item constructor fails when
            // none was set.
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public <T> Properties delayedComponent(DataComponentType<T> type, Function<HolderLookup.Provider, T> factory) {
            delayedComponents.put(type, factory);
            return this;
        }

        public Properties durability(int maxDamage) {
            // Minecraft also caps the stack size at 1 here.
            return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0);
        }

        public Properties repairable(TagKey<Item> repairItems) {
            // Ignored here; Minecraft adds a repairable component.
            return this;
        }

        public Properties equippableUnswappable(EquipmentSlot slot) {
            // Ignored here; Minecraft adds an equippable component that cannot be swapped.
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            this.armorMaterial = material;
            this.armorType = type;
            // Minecraft also adds armor attribute modifiers and equippable and enchantable
            // components; here only fields and durability are set.
            return durability(type.getDurability(material.durability())).repairable(material.repairIngredient());
        }

        public Properties useCooldown(float seconds) {
            // Kept as a plain field; Minecraft adds a use-cooldown component.
            this.useCooldownSeconds = seconds;
            return this;
        }
    }
}
