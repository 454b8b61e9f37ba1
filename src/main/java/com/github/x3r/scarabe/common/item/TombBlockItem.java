/*
 * Places its block without checking whether the block could survive at the target position,
 * because mustSurvive returns false.
 */
package com.github.x3r.scarabe.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class TombBlockItem extends BlockItem {

    public TombBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean mustSurvive() {
        return false;
    }
}
