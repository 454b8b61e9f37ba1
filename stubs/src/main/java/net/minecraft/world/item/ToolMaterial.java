// Stand-in for Minecraft's ToolMaterial: durability, damage bonus and repair items of a tier.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public record ToolMaterial(int durability, float attackDamageBonus, TagKey<Item> repairItems) {
    public static final ToolMaterial IRON = new ToolMaterial(250, 2.0F,
            TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("minecraft", "iron_tool_materials")));

    public Item.Properties applySwordProperties(Item.Properties properties, float attackDamage, float attackSpeed) {
        // Minecraft turns these into attribute modifiers; here they only fill plain fields.
        properties.attackDamage = attackDamageBonus + attackDamage;
        properties.attackSpeed = attackSpeed;
        return properties.durability(durability).repairable(repairItems);
    }
}
