// Stand-in for Minecraft's DefaultDispenseItemBehavior: dispense runs execute.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack dispense(BlockSource blockSource, ItemStack stack) {
        return execute(blockSource, stack);
    }

    protected ItemStack execute(BlockSource blockSource, ItemStack stack) {
        // Only shrinks; the game spawns the item too.
        stack.shrink(1);
        return stack;
    }
}
