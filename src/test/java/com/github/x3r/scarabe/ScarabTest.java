/*
 * Tests the small and medium scarab mobs, each spawned through its spawn egg with
 * TestHost.spawnWithEgg next to a player. Tests tick the level and read the animation each mob has
 * triggered with TestHost.triggered, which returns null when none has fired. They also check brain
 * memories, motion, recorded particles and save/load round trips. The tests cover variant rolling
 * and persistence, targeting and leaping, the medium scarab's dung shot, death timing, knockback
 * and cobweb movement.
 */
package com.github.x3r.scarabe;

import static com.github.x3r.scarabe.TestHost.spawnWithEgg;
import static com.github.x3r.scarabe.TestHost.tick;
import static com.github.x3r.scarabe.TestHost.triggered;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.x3r.scarabe.common.entity.DungProjectileEntity;
import com.github.x3r.scarabe.common.entity.MediumScarabEntity;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;
import com.github.x3r.scarabe.common.registry.ItemRegistry;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ScarabTest {

    @Test
    void smallScarabRollsItsVariantAndKeepsItThroughASave() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        Set<String> rolled = new HashSet<>();
        // One entity is reused as the load target for every saved scarab, so each assertion checks
        // that load overwrites the variant.
        SmallScarabEntity loaded = new SmallScarabEntity(level);
        // Sixteen spawns with a varying last argument must produce both variants, and each must
        // keep its variant through saveWithoutId and load.
        for (int i = 0; i < 16; i++) {
            SmallScarabEntity scarab = spawnWithEgg(level, player, ItemRegistry.SMALL_SCARAB_SPAWN_EGG, 30, i);
            rolled.add(scarab.getVariant());
            loaded.load(scarab.saveWithoutId());
            assertEquals(scarab.getVariant(), loaded.getVariant());
        }
        assertEquals(Set.of("black", "gold_plated"), rolled);

        CompoundTag saved = new CompoundTag();
        // A stored Variant index out of range still yields a known variant: 5 reads as gold_plated
        // and -3 as black.
        saved.putInt("Variant", 5);
        loaded.load(saved);
        assertEquals("gold_plated", loaded.getVariant());
        saved.putInt("Variant", -3);
        loaded.load(saved);
        assertEquals("black", loaded.getVariant());
    }

    @Test
    void smallScarabHuntsANearPlayerAndLeapsAtThem() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        SmallScarabEntity scarab = spawnWithEgg(level, player, ItemRegistry.SMALL_SCARAB_SPAWN_EGG, 10, 0);
        // Ticks until the scarab triggers any animation on its "controller" controller, giving up
        // after 100 ticks.
        for (int i = 0; i < 100 && triggered(scarab, "controller") == null; i++) tick(level, 1);

        assertSame(player, scarab.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null));
        assertEquals("jump", triggered(scarab, "controller"));
        // When the jump fires, the player is the attack target, the scarab is within 4.5 blocks of
        // them, and it is moving upward above y = 0.
        assertTrue(scarab.distanceTo(player) <= 4.5F);
        assertTrue(scarab.getDeltaMovement().y > 0 && scarab.getY() > 0);
    }

    @Test
    void smallScarabLeavesAFarPlayerAlone() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        SmallScarabEntity scarab = spawnWithEgg(level, player, ItemRegistry.SMALL_SCARAB_SPAWN_EGG, 30, 0);
        // After 100 ticks, a scarab spawned with the larger argument of 30 has no attack target
        // and has triggered no animation.
        tick(level, 100);
        assertFalse(scarab.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
        assertNull(triggered(scarab, "controller"));
    }

    @Test
    void mediumScarabWindsUpThenShootsDungAtAPlayerInRange() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        MediumScarabEntity scarab = spawnWithEgg(level, player, ItemRegistry.MEDIUM_SCARAB_SPAWN_EGG, 8, 0);
        // Waits up to 20 ticks for an animation on the "Actions" controller, which must be
        // shoot_dung for this setup.
        for (int i = 0; i < 20 && triggered(scarab, "Actions") == null; i++) tick(level, 1);
        assertEquals("shoot_dung", triggered(scarab, "Actions"));

        // Ten ticks into the wind-up, the scarab stands still horizontally and sends mud block
        // particles, but no projectile exists yet.
        tick(level, 10);
        assertEquals(0.0, scarab.getDeltaMovement().horizontalDistance());
        assertTrue(level.particles.stream().anyMatch(p -> p.options() instanceof BlockParticleOption block && block.state().is(Blocks.MUD)));
        assertTrue(level.getEntities().stream().noneMatch(DungProjectileEntity.class::isInstance));

        tick(level, 10);
        // After ten more ticks, the dung projectile exists, is owned by the scarab and is moving
        // faster than 1 block per tick toward negative x.
        DungProjectileEntity dung = (DungProjectileEntity) level.getEntities().stream().filter(DungProjectileEntity.class::isInstance).findFirst().orElseThrow();
        assertSame(scarab, dung.getOwner());
        assertTrue(dung.getDeltaMovement().x < -1.0);
    }

    @Test
    void mediumScarabLeapsAtAPlayerTooCloseToShoot() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        // At the shortest setup, the medium scarab jumps instead of shooting and leaves the
        // ground.
        MediumScarabEntity scarab = spawnWithEgg(level, player, ItemRegistry.MEDIUM_SCARAB_SPAWN_EGG, 3, 0);
        for (int i = 0; i < 20 && triggered(scarab, "Actions") == null; i++) tick(level, 1);
        assertEquals("jump", triggered(scarab, "Actions"));
        assertTrue(scarab.getDeltaMovement().y > 0);
    }

    @Test
    void killedScarabPlaysDeathFallsNormallyAndGoesAfterTwentyTicks() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        MediumScarabEntity scarab = spawnWithEgg(level, player, ItemRegistry.MEDIUM_SCARAB_SPAWN_EGG, 30, 0);
        tick(level, 2);
        scarab.setPos(scarab.getX(), 3.0, scarab.getZ());
        // The scarab is lifted to y = 3 and hit for 20 damage, enough to kill it.
        scarab.hurtServer(level, level.damageSources().playerAttack(player), 20.0F);

        // Dying triggers the death animation and zeroes vertical motion, while the gravity
        // attribute keeps its default base value.
        assertEquals("death", triggered(scarab, "Actions"));
        assertEquals(0.0, scarab.getDeltaMovement().y);
        assertEquals(Attributes.GRAVITY.value().getDefaultValue(), scarab.getAttribute(Attributes.GRAVITY).getBaseValue());
        // The body falls back to y = 0 within 19 ticks and is still present. It is removed on the
        // 20th tick.
        tick(level, 19);
        assertEquals(0.0, scarab.getY());
        assertFalse(scarab.isRemoved());
        tick(level, 1);
        assertTrue(scarab.isRemoved());
    }

    @Test
    void upwardKnockbackIsDampedAndCobwebsDoNotSlow() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        SmallScarabEntity scarab = spawnWithEgg(level, player, ItemRegistry.SMALL_SCARAB_SPAWN_EGG, 30, 0);
        tick(level, 2);

        scarab.setDeltaMovement(Vec3.ZERO);
        // From rest, a hit gives an upward speed of 0.24; starting at 0.3 upward, a hit leaves
        // 0.4.
        scarab.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        assertEquals(0.24, scarab.getDeltaMovement().y, 1.0E-6);
        scarab.setDeltaMovement(0.0, 0.3, 0.0);
        scarab.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        assertEquals(0.4, scarab.getDeltaMovement().y, 1.0E-6);

        // Inside a cobweb, a move of 0.3 along x still covers the full 0.3.
        level.setBlockAndUpdate(scarab.blockPosition(), Blocks.COBWEB.defaultBlockState());
        double x = scarab.getX();
        scarab.move(net.minecraft.world.entity.MoverType.SELF, new Vec3(0.3, 0.0, 0.0));
        assertEquals(x + 0.3, scarab.getX(), 1.0E-6);
    }
}
