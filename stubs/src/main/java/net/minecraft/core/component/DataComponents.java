// Stand-in for Minecraft's DataComponents: the item components the mod and the host read.
package net.minecraft.core.component;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Unit;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public final class DataComponents {
    /**
     * Each type here is an unregistered record, equal to any type of the same name, whereas
     * Minecraft registers distinct component type objects.
     */
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<TypedEntityData> ENTITY_DATA = new DataComponentType<>("entity_data");
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore");
    public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = new DataComponentType<>("banner_patterns");
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = new DataComponentType<>("blocks_attacks");
    public static final DataComponentType<Holder<SoundEvent>> BREAK_SOUND = new DataComponentType<>("break_sound");
    public static final DataComponentType<Unit> GLIDER = new DataComponentType<>("glider");
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
}
