// Stand-in for Minecraft's DispenserBlockEntity: the stack a dispenser holds.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DispenserBlockEntity extends BlockEntity {
    public static final BlockEntityType<DispenserBlockEntity> TYPE = new BlockEntityType<>(DispenserBlockEntity::new, false, Blocks.DISPENSER);
    /**
     * There is one stack here, where the game's dispenser has nine slots.
     */
    public ItemStack stack = ItemStack.EMPTY;

    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }
}
