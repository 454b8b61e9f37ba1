/*
 * Dispenser behaviour that spawns a dung ball entity in front of the dispenser and uses up one
 * item instead of ejecting the stack.
 */
package com.github.x3r.scarabe.common.item.dispense;

import com.github.x3r.scarabe.common.entity.DungBallEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;

public class DungBallDispenseBehavior extends DefaultDispenseItemBehavior {
    private static final int DISPENSE_DISTANCE = 2;
    @Override
    protected ItemStack execute(BlockSource blockSource, ItemStack stack) {
        ServerLevel level = blockSource.level();
        Direction facing = blockSource.state().getValue(DispenserBlock.FACING);
        // Two blocks out along the facing and one up: a dispenser at (0, 64, 0) facing north
        // targets (0, 65, -2), whose centre (0.5, 65.5, -1.5) becomes the spawn point.
        BlockPos targetPos = blockSource.pos().relative(facing, DISPENSE_DISTANCE).above();
        Vec3 pos = Vec3.atCenterOf(targetPos);
        DungBallEntity ball = DungBallEntity.create(level);
        ball.setPos(pos.x(), pos.y(), pos.z());
        level.addFreshEntity(ball);
        // Uses up one item; the returned stack is what stays in the dispenser slot.
        stack.shrink(1);
        return stack;
    }
}
