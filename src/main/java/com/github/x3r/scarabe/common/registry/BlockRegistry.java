/*
 * Registers the mod's dung and tomb blocks under the scarabe namespace.
 */
package com.github.x3r.scarabe.common.registry;

import com.github.x3r.scarabe.common.block.TombBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BlockRegistry {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("scarabe");

    /**
     * noLootTable leaves the block without a loot table, so breaking it yields no loot-table
     * drops.
     */
    public static final DeferredBlock<Block> DUNG_BLOCK = BLOCKS.registerSimpleBlock("dung_block", props ->  props.mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL).requiresCorrectToolForDrops().noLootTable());
    /**
     * Hardness -1 makes the tomb unbreakable by mining, and 3600000 blast resistance keeps
     * explosions from removing it; noOcclusion stops it hiding the faces of neighbouring blocks.
     */
    public static final DeferredBlock<TombBlock> TOMB = BLOCKS.registerBlock("tomb", properties -> new TombBlock(properties.mapColor(MapColor.SAND).strength(-1.0F, 3600000.0F).sound(SoundType.STONE).noOcclusion()));
}
