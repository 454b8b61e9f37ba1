// Stand-in for Minecraft's Block: a block kind with its behaviour properties.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

/**
 * A state made by setValue is never added to STATE_IDS, so getId gives -1 for it here, while in
 * the game every state of a registered block has an id.
 */
public class Block implements ItemLike {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private final BlockState defaultState;
    protected final Properties properties;
    private Item item;

    public Block(Properties properties) {
        this.properties = properties;
        this.defaultState = new BlockState(this, new HashMap<>());
        STATE_IDS.add(defaultState);
    }

    public static int getId(BlockState state) {
        return STATE_IDS.indexOf(state);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float defaultDestroyTime() {
        return properties.destroyTime;
    }

    public float getExplosionResistance() {
        return properties.explosionResistance;
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public Item asItem() {
        return item;
    }

    /** Only the strengths are read back: mining and explosions use them. */
    public static class Properties {
        public float destroyTime;
        public float explosionResistance;

        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties strength(float strength) { return strength(strength, strength); }
        /**
         * These setters ignore their argument here, while in the game the map colour, sound and
         * flags shape the block.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }
        public Properties mapColor(MapColor mapColor) { return this; }
        public Properties sound(SoundType soundType) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties noLootTable() { return this; }
        public Properties noOcclusion() { return this; }
    }
}
