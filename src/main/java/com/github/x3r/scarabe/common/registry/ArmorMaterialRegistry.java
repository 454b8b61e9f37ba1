/*
 * Declares two armour materials, each paired with an item tag that lists its repair ingredients
 * and an equipment asset key for its worn appearance.
 */
package com.github.x3r.scarabe.common.registry;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class ArmorMaterialRegistry {

    public static final TagKey<Item> DUNE_ARMOR_REPAIR = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("scarabe", "dune_armor_repair"));
    public static final ResourceKey<EquipmentAsset> DUNE_ARMOR_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("scarabe", "dune_armor"));
    /**
     * Durability multiplier 15 scales each piece's base durability, so a chestplate with base 16
     * gets 240. Defence is 6 for the chestplate and 2 for the helmet, enchantability is 9, and
     * there is no toughness or knockback resistance.
     */
    public static final ArmorMaterial DUNE_ARMOR = new ArmorMaterial(
            15,
            Map.of(
                    ArmorType.CHESTPLATE, 6,
                    ArmorType.HELMET, 2
            ),
            9,
            SoundEvents.ARMOR_EQUIP_IRON,
            0.0f,
            0.0f,
            DUNE_ARMOR_REPAIR,
            DUNE_ARMOR_ASSET);

    public static final TagKey<Item> SCARAB_ARMOR_REPAIR = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("scarabe", "scarab_armor_repair"));
    public static final ResourceKey<EquipmentAsset> SCARAB_ARMOR_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("scarabe", "scarab_armor"));
    /**
     * Multiplier 33 gives a chestplate 16 × 33 = 528 durability. Defence runs 3, 6, 8 and 3 from
     * boots to helmet, enchantability is 10, and each piece adds 0.025 knockback resistance, which
     * is 0.1 for a full set.
     */
    public static final ArmorMaterial SCARAB_ARMOR = new ArmorMaterial(
            33,
            Map.of(
                    ArmorType.BOOTS, 3,
                    ArmorType.LEGGINGS, 6,
                    ArmorType.CHESTPLATE, 8,
                    ArmorType.HELMET, 3
            ),
            10,
            SoundEvents.ARMOR_EQUIP_DIAMOND,
            0.0f,
            0.025f,
            SCARAB_ARMOR_REPAIR,
            SCARAB_ARMOR_ASSET);
}
