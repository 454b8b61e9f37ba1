/*
 * Throws a dung ball entity on right-click; the entity is spawned, aimed and paid for on the
 * server side only.
 */
package com.github.x3r.scarabe.common.item;

import com.github.x3r.scarabe.common.entity.DungBallEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GiantDungBallItem extends Item {

	public GiantDungBallItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
		ItemStack stack = player.getItemInHand(usedHand);
		// On the client nothing is spawned or consumed, and both sides still report SUCCESS.
		if (level instanceof ServerLevel serverLevel) {
			DungBallEntity ball = DungBallEntity.create(serverLevel);
			ball.setOwner(player);
			// The spawn point is 1.5 blocks out along the unit look vector from the feet, then
			// raised by half the eye height; an eye height of 1.62 lifts it 0.81 blocks.
			Vec3 spawnPos = player.position().add(player.getLookAngle().scale(1.5))
					.add(0, player.getEyeHeight() * 0.5, 0);
			ball.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
			// The launch velocity follows the same look direction at 0.8 blocks per tick, so the
			// ball flies away from its spawn offset.
			ball.setDeltaMovement(player.getLookAngle().scale(0.8));
			serverLevel.addFreshEntity(ball);
			level.playSound(null, player.blockPosition(), SoundEvents.SNOWBALL_THROW,
					player.getSoundSource(), 1.0f, 0.7f);
			// One item is taken only after the entity has been added to the world.
			stack.consume(1, player);
		}
		return InteractionResult.SUCCESS;
	}
}
