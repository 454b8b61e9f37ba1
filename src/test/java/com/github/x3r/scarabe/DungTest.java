/*
 * Tests the dung items and entities in TestHost's level: the thrown dung projectile, the giant
 * dung ball item with the rolling DungBallEntity it creates, and dispensing. The helper burst
 * looks for the dung block's destroy-block particle event at a position, the mark left when a
 * projectile lands or the ball is struck. The helper ball returns the first DungBallEntity in the
 * level, or throws if there is none.
 */
package com.github.x3r.scarabe;

import static com.github.x3r.scarabe.TestHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.x3r.scarabe.common.entity.DungBallEntity;
import com.github.x3r.scarabe.common.entity.DungProjectileEntity;
import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.github.x3r.scarabe.common.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class DungTest {

    private static boolean burst(Level level, BlockPos pos) {
        return level.levelEvents.contains(new Level.Event(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(BlockRegistry.DUNG_BLOCK.get().defaultBlockState())));
    }

    private static DungBallEntity ball(ServerLevel level) {
        return (DungBallEntity) level.getEntities().stream().filter(DungBallEntity.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void dungProjectileHurtsWhatItHitsForItsThrowerAndBursts() {
        ServerLevel level = TestHost.level();
        ServerPlayer thrower = TestHost.player(level, 0.5, 0.5);
        // The thrower stands at z 0.5 and the target 8 blocks ahead in z, in the projectile's
        // path.
        ServerPlayer target = TestHost.player(level, 0.5, 8.5);
        DungProjectileEntity dung = new DungProjectileEntity(level, thrower);
        dung.shoot(0.0, 0.1, 1.0, 1.0F, 0.0F);
        level.addFreshEntity(dung);
        tick(level, 2);
        // After two ticks the projectile has moved forward, and gravity has cut its upward 0.1
        // below that value.
        assertTrue(dung.getZ() > 1.0 && dung.getDeltaMovement().y < 0.1);
        for (int i = 0; i < 20 && !dung.isRemoved(); i++) tick(level, 1);

        assertTrue(dung.isRemoved());
        // Health drops from 20 to 17: the hit costs 3 and is credited to the thrower.
        assertEquals(17.0F, target.getHealth());
        assertSame(thrower, target.getLastHurtByMob());
        assertTrue(burst(level, dung.blockPosition()));

        DungProjectileEntity wild = new DungProjectileEntity(level, thrower);
        // Aimed down and sideways, this projectile hits the ground within 3 ticks, bursts there
        // and leaves the thrower unhurt.
        wild.shoot(1.0, -1.0, 0.0, 1.0F, 0.0F);
        level.addFreshEntity(wild);
        tick(level, 3);
        assertTrue(wild.isRemoved());
        assertTrue(burst(level, wild.blockPosition()));
        assertEquals(20.0F, thrower.getHealth());
    }

    @Test
    void giantDungBallIsThrownOnTheServerOnly() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.GIANT_DUNG_BALL.get(), 2));
        assertEquals(InteractionResult.SUCCESS, ItemRegistry.GIANT_DUNG_BALL.get().use(level, player, InteractionHand.MAIN_HAND));

        DungBallEntity ball = ball(level);
        // The ball appears 1.5 blocks ahead of the player at half eye height. It moves 0.8 per
        // tick along +z, the player's default facing.
        assertEquals(new Vec3(0.5, player.getEyeHeight() * 0.5, 2.0), ball.position());
        assertEquals(new Vec3(0.0, 0.0, 0.8), ball.getDeltaMovement());
        assertTrue(level.sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.SNOWBALL_THROW));
        // One of the two balls is used up.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        // On a client level the use still returns SUCCESS, but it spawns nothing and leaves the
        // stack whole.
        Level client = new Level(true, 1L);
        Player clientPlayer = new Player(client);
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.GIANT_DUNG_BALL.get()));
        assertEquals(InteractionResult.SUCCESS, ItemRegistry.GIANT_DUNG_BALL.get().use(client, clientPlayer, InteractionHand.MAIN_HAND));
        assertTrue(client.getEntities().isEmpty());
        assertEquals(1, clientPlayer.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }

    @Test
    void dungBallFallsRollsAndSlows() {
        ServerLevel level = TestHost.level();
        DungBallEntity ball = DungBallEntity.create(level);
        ball.setPos(0.5, 5.0, 0.5);
        ball.setDeltaMovement(0.5, 0.0, 0.0);
        level.addFreshEntity(ball);
        tick(level, 1);
        // In the air, one tick keeps 0.98 of the horizontal speed (0.5 becomes 0.49) and sets the
        // vertical speed to -0.04.
        assertEquals(0.49, ball.getDeltaMovement().x, 1.0E-9);
        assertEquals(-0.04, ball.getDeltaMovement().y, 1.0E-9);
        for (int i = 0; i < 40 && !ball.onGround(); i++) tick(level, 1);
        ball.setDeltaMovement(0.5, 0.0, 0.0);
        tick(level, 1);
        // On the ground, a tick keeps only 0.6 of the horizontal speed (0.5 becomes 0.3) with no
        // vertical speed. A speed as small as 0.004 is stopped outright.
        assertEquals(0.3, ball.getDeltaMovement().x, 1.0E-9);
        assertEquals(0.0, ball.getDeltaMovement().y);
        ball.setDeltaMovement(0.004, 0.0, 0.0);
        tick(level, 1);
        assertEquals(Vec3.ZERO, ball.getDeltaMovement());
    }

    @Test
    void fastDungBallHurtsWhatItTouchesButSparesItsOwnerAtFirst() {
        ServerLevel level = TestHost.level();
        ServerPlayer owner = TestHost.player(level, 0.5, 0.5);
        ServerPlayer victim = TestHost.player(level, 0.5, 30.5);
        DungBallEntity ball = DungBallEntity.create(level);
        ball.setOwner(owner);
        ball.setPos(0.5, 0.0, 2.0);
        level.addFreshEntity(ball);
        // Held 1.5 blocks from its owner at speed 0.3, the ball spares the owner for 5 ticks and
        // hurts it for 2 on the sixth.
        for (int i = 0; i < 5; i++) {
            ball.setDeltaMovement(0.0, 0.0, 0.3);
            ball.setPos(0.5, 0.0, 2.0);
            tick(level, 1);
        }
        assertEquals(20.0F, owner.getHealth());
        ball.setDeltaMovement(0.0, 0.0, 0.3);
        ball.setPos(0.5, 0.0, 2.0);
        tick(level, 1);
        assertEquals(18.0F, owner.getHealth());

        ball.setPos(0.5, 0.0, 29.0);
        List<Integer> hits = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            ball.setDeltaMovement(0.0, 0.0, 0.3);
            ball.setPos(0.5, 0.0, 29.0);
            float before = victim.getHealth();
            tick(level, 1);
            if (victim.getHealth() < before) hits.add(i);
        }
        // Against the victim, hits land only on ticks 1 and 12, an 11-tick gap between hits while
        // the ball stays fast.
        assertEquals(List.of(1, 12), hits);
        ball.setDeltaMovement(0.0, 0.0, 0.1);
        float before = victim.getHealth();
        // At 0.1 per tick the ball is too slow to hurt anything.
        tick(level, 12);
        assertEquals(before, victim.getHealth());
    }

    @Test
    void playerHitsPushTheBallAndTheSixteenthBreaksIt() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        DungBallEntity ball = DungBallEntity.create(level);
        ball.setPos(0.5, 0.0, 10.5);
        level.addFreshEntity(ball);
        ball.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        // The player at z 0.5 hits the ball at z 10.5. This pushes it 0.6 straight along +z and
        // uses one of its 16 hits.
        assertEquals(0.6, ball.getDeltaMovement().z, 1.0E-9);
        assertEquals(0.0, ball.getDeltaMovement().x);
        assertEquals(15, ball.getHitsRemaining());
        assertTrue(burst(level, ball.blockPosition()));

        ball.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        DungBallEntity loaded = DungBallEntity.create(level);
        // The remaining hit count survives a save and load.
        loaded.load(ball.saveWithoutId());
        assertEquals(14, loaded.getHitsRemaining());

        // 13 more hits leave 1, and the sixteenth removes the ball.
        for (int i = 0; i < 13; i++) ball.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        assertFalse(ball.isRemoved());
        ball.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        assertTrue(ball.isRemoved());
    }

    @Test
    void dispenserPutsADungBallTwoAheadAndOneUp() {
        ServerLevel level = TestHost.level();
        BlockPos pos = new BlockPos(0, 0, 0);
        level.setBlockAndUpdate(pos, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.NORTH));
        ((DispenserBlockEntity) level.getBlockEntity(pos)).stack = new ItemStack(ItemRegistry.GIANT_DUNG_BALL.get(), 3);
        DispenserBlock.dispenseFrom(level, pos);
        // With the dispenser at the origin facing north, the ball lands at the block centre 2
        // blocks north (z -1.5) and 1 block up (y 1.5), using one of the three balls.
        assertEquals(new Vec3(0.5, 1.5, -1.5), ball(level).position());
        assertEquals(2, ((DispenserBlockEntity) level.getBlockEntity(pos)).stack.getCount());

        // With two balls left, three more attempts add two balls; the last attempt finds the
        // dispenser empty, so there are three balls in all.
        for (int i = 0; i < 3; i++) DispenserBlock.dispenseFrom(level, pos);
        assertEquals(3, level.getEntities().stream().filter(DungBallEntity.class::isInstance).count());
    }
}
