// Stand-in for Minecraft's DispenserBlock: its facing, the behaviour kept for each item, and firing.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.dispenser.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class DispenserBlock extends Block implements EntityBlock {
    public static final Property<Direction> FACING = new Property<>("facing");
    public static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new HashMap<>();

    public DispenserBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DispenserBlockEntity(pos, state);
    }

    /** Fires once: the behaviour kept for the held item dispenses it, else the item drops out. */
    public static void dispenseFrom(ServerLevel level, BlockPos pos) {
        DispenserBlockEntity dispenser = (DispenserBlockEntity) level.getBlockEntity(pos);
        // An empty dispenser returns silently here, while the game plays its fail sound.
        if (dispenser.stack.isEmpty()) return;
        // Only one stack is used here, while the game's dispenser picks a random filled slot out
        // of nine.
        DispenseItemBehavior behavior = DISPENSER_REGISTRY.getOrDefault(dispenser.stack.getItem(), new DefaultDispenseItemBehavior());
        dispenser.stack = behavior.dispense(new BlockSource(level, pos, level.getBlockState(pos)), dispenser.stack);
    }

    public static void registerBehavior(ItemLike item, DispenseItemBehavior behavior) {
        DISPENSER_REGISTRY.put(item.asItem(), behavior);
    }
}
