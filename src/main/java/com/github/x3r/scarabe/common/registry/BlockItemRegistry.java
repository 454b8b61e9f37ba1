/*
 * Registers the item form of the tomb block.
 */
package com.github.x3r.scarabe.common.registry;

import com.github.x3r.scarabe.common.item.TombBlockItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BlockItemRegistry {

    public static final DeferredRegister.Items BLOCK_ITEMS = DeferredRegister.createItems("scarabe");

    /**
     * registerItem passes in Item.Properties already keyed to tomb; the block is looked up inside
     * the lambda because BlockRegistry.TOMB is not filled until blocks are registered.
     */
    public static final DeferredHolder<Item, Item> TOMB = BLOCK_ITEMS.registerItem("tomb",
            properties -> new TombBlockItem(BlockRegistry.TOMB.get(), properties));
}
