/*
 * Declares the mod's items and its creative tab in two deferred registers, which must be attached
 * to the mod event bus before their entries exist. Each field is a holder, and its factory lambda
 * runs only when registration fires. Because of this, factories may call get() on entity and armor
 * material holders declared in other registries. The nested tab class reads both this register and
 * BlockItemRegistry.BLOCK_ITEMS. Its display callback lists every holder from both, so a new item
 * shows up in the tab without further code.
 */
package com.github.x3r.scarabe.common.registry;

import com.github.x3r.scarabe.common.item.DuneArmorItem;
import com.github.x3r.scarabe.common.item.GiantDungBallItem;
import com.github.x3r.scarabe.common.item.KhopeshSword;
import com.github.x3r.scarabe.common.item.ScarabArmorItem;
import com.github.x3r.scarabe.common.item.SunSpearItem;
import com.github.x3r.scarabe.common.item.TombPieceLeftItem;
import com.github.x3r.scarabe.common.item.TombPieceRightItem;
import com.github.x3r.scarabe.common.item.TombShieldItem;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemRegistry {

    /**
     * The namespace given here is the first part of each item id. Each registerItem call hands its
     * factory an Item.Properties already bound to that id.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("scarabe");

    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> SMALL_SCARAB_SPAWN_EGG = ITEMS.registerItem("small_scarab_spawn_egg",
            properties -> new SpawnEggItem(properties.component(DataComponents.ENTITY_DATA, TypedEntityData.of(EntityRegistry.SMALL_SCARAB.get(), new CompoundTag()))));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> MEDIUM_SCARAB_SPAWN_EGG = ITEMS.registerItem("medium_scarab_spawn_egg",
            properties -> new SpawnEggItem(properties.component(DataComponents.ENTITY_DATA, TypedEntityData.of(EntityRegistry.MEDIUM_SCARAB.get(), new CompoundTag()))));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> CURSED_PHAROAH_SPAWN_EGG = ITEMS.registerItem("cursed_pharoah_spawn_egg",
            properties -> new SpawnEggItem(properties.component(DataComponents.ENTITY_DATA, TypedEntityData.of(EntityRegistry.CURSED_PHAROAH.get(), new CompoundTag()))));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> KHOPESH_SWORD = ITEMS.registerItem("khopesh_sword",
            properties -> new KhopeshSword(ToolMaterial.IRON, properties));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> SUN_SPEAR = ITEMS.registerItem("sun_spear",
            properties -> new SunSpearItem(ToolMaterial.IRON, properties));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> DUNG_BALL = ITEMS.registerItem("dung_ball",
            Item::new);
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> ANKH = ITEMS.registerItem("ankh",
            Item::new, () -> new Item.Properties()
                    .component(DataComponents.LORE, new ItemLore(List.of(Component.translatable("item.scarabe.ankh.lore")))));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> SCARAB_SCALE = ITEMS.registerItem("scarab_scale",
            Item::new);
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> GILDED_SCARAB_SCALE = ITEMS.registerItem("gilded_scarab_scale",
            Item::new);
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> GIANT_DUNG_BALL = ITEMS.registerItem("giant_dung_ball",
            GiantDungBallItem::new);
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> TOMB_SHIELD = ITEMS.registerItem("tomb_shield",
            TombShieldItem::new, () -> {
                Item.Properties properties = new Item.Properties();
                // Giving a durability also limits the stack size to one.
                properties.durability(600);
                properties.component(DataComponents.BANNER_PATTERNS, BannerPatternLayers.EMPTY);
                properties.repairable(ItemTags.WOODEN_TOOL_MATERIALS);
                properties.equippableUnswappable(EquipmentSlot.OFFHAND);
                // This component is built later by TombShieldItem::blocksAttacks, not while the
                // properties are built here.
                properties.delayedComponent(DataComponents.BLOCKS_ATTACKS, TombShieldItem::blocksAttacks);
                properties.component(DataComponents.BREAK_SOUND, SoundEvents.SHIELD_BREAK);
                return properties;
            });
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> TOMB_PIECE_LEFT = ITEMS.registerItem("tomb_piece_left",
            TombPieceLeftItem::new);
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> TOMB_PIECE_RIGHT = ITEMS.registerItem("tomb_piece_right",
            TombPieceRightItem::new);
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> DUNE_HELMET = ITEMS.registerItem("dune_helmet",
            properties -> new DuneArmorItem(ArmorMaterialRegistry.DUNE_ARMOR, ArmorType.HELMET, properties));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> DUNE_CHESTPLATE = ITEMS.registerItem("dune_chestplate",
            properties -> new DuneArmorItem(ArmorMaterialRegistry.DUNE_ARMOR, ArmorType.CHESTPLATE, properties));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> SCARAB_HELMET = ITEMS.registerItem("scarab_helmet",
            properties -> new ScarabArmorItem(ArmorMaterialRegistry.SCARAB_ARMOR, ArmorType.HELMET, properties));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> SCARAB_CHESTPLATE = ITEMS.registerItem("scarab_chestplate",
            properties -> new ScarabArmorItem(ArmorMaterialRegistry.SCARAB_ARMOR, ArmorType.CHESTPLATE, properties.component(DataComponents.GLIDER, Unit.INSTANCE).component(DataComponents.LORE, new ItemLore(List.of(Component.translatable("item.scarabe.scarab_chestplate.lore"))))));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> SCARAB_LEGGINGS = ITEMS.registerItem("scarab_leggings",
            properties -> new ScarabArmorItem(ArmorMaterialRegistry.SCARAB_ARMOR, ArmorType.LEGGINGS, properties));
    @SuppressWarnings("unused")
    public static final DeferredHolder<Item, Item> SCARAB_BOOTS = ITEMS.registerItem("scarab_boots",
            properties -> new ScarabArmorItem(ArmorMaterialRegistry.SCARAB_ARMOR, ArmorType.BOOTS, properties));

    /**
     * Registers the creative tab in its own deferred register. It must be attached separately from
     * ITEMS.
     */
    public static class ModItemTab {
        public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "scarabe");
        public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SCARABE_ITEM_TAB = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
                .icon(() -> MEDIUM_SCARAB_SPAWN_EGG.get().getDefaultInstance())
                .title(Component.translatable("itemGroup.scarabe"))
                .displayItems((displayContext, entries) -> {
                    // The filter compares holders by reference, so only the DUNG_BALL entry is
                    // left out. Every other item registered above is added, including future ones.
                    ITEMS.getEntries().stream().filter(itemRegistryObject -> itemRegistryObject != DUNG_BALL).forEach(itemRegistryObject -> entries.accept(itemRegistryObject.get()));
                    // Block items are appended after the plain items, so they appear after them in
                    // the tab.
                    BlockItemRegistry.BLOCK_ITEMS.getEntries().forEach(itemRegistryObject -> entries.accept(itemRegistryObject.get()));
                }).build());
    }


}
