// Stand-in for Minecraft's SpawnEggItem: spawns the entity type its ENTITY_DATA names.
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) {
        super(properties);
    }
}
