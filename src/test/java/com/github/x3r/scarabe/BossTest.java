/*
 * Runs the cursed pharoah boss through TestHost's simulated level, with one scenario per test.
 * Each test hatches the boss from its spawn egg at a chosen distance from a player with 1000
 * health, then ticks the level. It then checks the attack triggered on the boss's Actions
 * controller, the ShakeScreenPayloads recorded in PacketDistributor.SENT, the player's health and
 * the entities present. awaitAttack pins the player and clears SENT, so later shake and damage
 * checks see only the chosen attack.
 */
package com.github.x3r.scarabe;

import static com.github.x3r.scarabe.TestHost.spawnWithEgg;
import static com.github.x3r.scarabe.TestHost.tick;
import static com.github.x3r.scarabe.TestHost.triggered;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.x3r.scarabe.common.entity.CursedPharoahEntity;
import com.github.x3r.scarabe.common.entity.GrandBeamEntity;
import com.github.x3r.scarabe.common.entity.MediumScarabEntity;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;
import com.github.x3r.scarabe.common.network.ShakeScreenPayload;
import com.github.x3r.scarabe.common.registry.ItemRegistry;
import com.github.x3r.scarabe.common.registry.SoundRegistry;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class BossTest {

    private ServerLevel level;
    private ServerPlayer player;
    private CursedPharoahEntity boss;

    /** A sturdy player at the origin and the boss hatched from its egg the given blocks away. */
    private void spawn(int distance) {
        level = TestHost.level();
        player = TestHost.player(level, 0.5, 0.5);
        // With 1000 health the player survives every attack while a test waits, so health
        // differences stay exact.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000.0);
        player.setHealth(1000.0F);
        boss = spawnWithEgg(level, player, ItemRegistry.CURSED_PHAROAH_SPAWN_EGG, distance, 0);
    }

    private boolean shaken(float strength, int duration) {
        // Counts only shakes sent to this test's player, compared by equality with a payload built
        // from the expected strength and duration.
        return PacketDistributor.SENT.stream().anyMatch(sent -> sent.player() == player && sent.payload().equals(new ShakeScreenPayload(strength, duration)));
    }

    /** Ticks until the boss triggers the attack, keeping the player where it stands. */
    private void awaitAttack(String animation) {
        Vec3 spot = player.position();
        // The loop gives up after 3000 ticks, and the assertion below then reports which animation
        // was actually triggered.
        for (int i = 0; i < 3000 && !animation.equals(triggered(boss, "Actions")); i++) {
            player.setPos(spot.x, spot.y, spot.z);
            tick(level, 1);
        }
        assertEquals(animation, triggered(boss, "Actions"));
        PacketDistributor.SENT.clear();
    }

    private List<Entity> all(Class<?> type) {
        return level.getEntities().stream().filter(type::isInstance).toList();
    }

    @Test
    void bossActivatesShowsItsBarAndDiesSlowly() {
        spawn(12);
        assertTrue(level.sounds.stream().anyMatch(sound -> sound.sound() == SoundRegistry.CURSED_PHAROAH_SPAWN.get()));
        float facing = boss.getYRot();
        Vec3 start = boss.position();
        tick(level, 1);
        assertEquals("activation", triggered(boss, "Actions"));
        assertTrue(shaken(4.0F, 10));
        assertEquals(1, player.bossBars.size());
        // Through ticks 2 to 141 the activation holds the boss still: neither its yaw nor its
        // horizontal position may change.
        for (int i = 2; i <= 141; i++) {
            tick(level, 1);
            assertEquals(facing, boss.getYRot());
            assertEquals(start.x, boss.getX(), 1.0E-9);
            assertEquals(start.z, boss.getZ(), 1.0E-9);
        }
        assertEquals("activation", triggered(boss, "Actions"));

        // 75 damage halves the bar, which implies 150 maximum health. The next hit of 100 exceeds
        // the remaining 75 and starts the death animation.
        boss.hurtServer(level, level.damageSources().playerAttack(player), 75.0F);
        assertEquals(0.5F, player.bossBars.iterator().next().getProgress());
        boss.hurtServer(level, level.damageSources().playerAttack(player), 100.0F);
        assertEquals("death", triggered(boss, "Actions"));
        // The body stays for 79 ticks after the fatal hit and is removed on the 80th, and its boss
        // bar goes with it.
        tick(level, 79);
        assertFalse(boss.isRemoved());
        tick(level, 1);
        assertTrue(boss.isRemoved());
        assertTrue(player.bossBars.isEmpty());
    }

    @Test
    void bossNeverDespawnsShrugsOffKnockbackAndCobwebs() {
        spawn(12);
        tick(level, 2);
        boss.setDeltaMovement(Vec3.ZERO);
        boss.hurtServer(level, level.damageSources().playerAttack(player), 1.0F);
        // The velocity is still zero after the hit, so the boss takes no knockback.
        assertEquals(Vec3.ZERO, boss.getDeltaMovement());

        level.setBlockAndUpdate(boss.blockPosition(), Blocks.COBWEB.defaultBlockState());
        double x = boss.getX();
        boss.move(net.minecraft.world.entity.MoverType.SELF, new Vec3(0.3, 0.0, 0.0));
        // The full 0.3 step goes through even though the boss stands in a cobweb.
        assertEquals(x + 0.3, boss.getX(), 1.0E-6);

        // Moving the player 300 blocks away checks that distance does not make the boss despawn.
        player.setPos(300.0, 0.0, 0.0);
        tick(level, 5);
        assertFalse(boss.isRemoved());
    }

    @Test
    void swordAttackShakesAndHurtsAfterTheMeleeDelay() {
        spawn(3);
        player.setPos(1.0, 0.0, 0.5);
        for (int i = 0; i < 3000 && !String.valueOf(triggered(boss, "Actions")).startsWith("sword"); i++) {
            // Each tick the player is put back 2.2 blocks west of the boss, the short range at
            // which this test waits for the sword attack.
            player.setPos(boss.getX() - 2.2, 0.0, boss.getZ());
            tick(level, 1);
        }
        assertTrue(triggered(boss, "Actions").startsWith("sword_attack_"));
        assertTrue(PacketDistributor.SENT.stream().anyMatch(sent -> sent.payload().equals(new ShakeScreenPayload(1.5F, 4))));
        // Other mobs are discarded so that only the boss can take the player's health below.
        all(Mob.class).stream().filter(mob -> mob != boss).forEach(Entity::discard);
        float health = player.getHealth();
        tick(level, 9);
        assertEquals(health, player.getHealth());
        tick(level, 1);
        // The blow lands on the tenth tick after the trigger and deals 10 damage.
        assertEquals(health - 10.0F, player.getHealth());
    }

    @Test
    void leapLaunchesLateAndLandsWithAnImpact() {
        spawn(10);
        awaitAttack("jump_attack");
        SmallScarabEntity scarab = new SmallScarabEntity(level);
        level.addFreshEntity(scarab);
        // For 14 ticks the boss barely moves horizontally; on the 15th it launches at more than 1
        // block per tick.
        for (int i = 1; i <= 14; i++) {
            assertTrue(boss.getDeltaMovement().horizontalDistance() < 0.5);
            tick(level, 1);
        }
        assertTrue(boss.getDeltaMovement().horizontalDistance() > 1.0);
        float health = player.getHealth();
        // Its low gravity carries the boss about twenty blocks; the player and a scarab wait there.
        Vec3 launch = boss.position();
        Vec3 landing = launch.add(boss.getDeltaMovement().multiply(1.0, 0.0, 1.0).normalize().scale(20.0));
        // The player waits 2 blocks past the predicted landing in x, and the scarab 1 block off it
        // in z, so the impact should reach both.
        player.setPos(landing.x + 2.0, 0.0, landing.z);
        scarab.setPos(landing.x, 0.0, landing.z + 1.0);
        for (int i = 0; i < 60 && !shaken(4.0F, 8); i++) tick(level, 1);
        assertTrue(shaken(4.0F, 8));
        assertTrue(boss.position().distanceTo(launch) > 18.0);
        assertEquals(health - 8.0F, player.getHealth());
        assertEquals(2.0F, scarab.getHealth());
        // The player is 2 blocks from the landing and the scarab only 1, yet the player is still
        // knocked back harder.
        assertTrue(player.getDeltaMovement().horizontalDistance() > scarab.getDeltaMovement().horizontalDistance());
        assertTrue(level.particles.stream().anyMatch(particles -> particles.options() == ParticleTypes.EXPLOSION));
    }

    @Test
    void aoeAttackRootsTheBossSendsAPillarAndHurtsNearPlayers() {
        spawn(5);
        awaitAttack("aoe_attack");
        Vec3 at = boss.position();
        GrandBeamEntity pillar = (GrandBeamEntity) all(GrandBeamEntity.class).get(0);
        Vec3 base = pillar.position();
        tick(level, 5);
        // The pillar rises exactly 1 block over 5 ticks. It is then discarded so that any damage
        // below comes from the area attack alone.
        assertEquals(1.0, pillar.position().distanceTo(base), 1.0E-6);
        pillar.discard();
        float health = player.getHealth();
        tick(level, 14);
        assertEquals(health, player.getHealth());
        // Damage lands 20 ticks after the trigger (5, then 14, then 1 tick) and deals 8, and the
        // boss has not moved.
        tick(level, 1);
        assertEquals(health - 8.0F, player.getHealth());
        assertEquals(at, boss.position());
    }

    @Test
    void rayAttackTracksTheTargetForFortyFiveTicks() {
        spawn(10);
        awaitAttack("ray_attack");
        // The ray appears on the 15th tick after the trigger.
        tick(level, 14);
        assertTrue(all(GrandBeamEntity.class).isEmpty());
        tick(level, 1);
        GrandBeamEntity ray = (GrandBeamEntity) all(GrandBeamEntity.class).get(0);
        tick(level, 20);
        // The aim point is 0.6 below the player's eyes. A dot product above 0.99 means the ray
        // points within about 8 degrees of it.
        Vec3 toTarget = player.getEyePosition().subtract(0.0, 0.6, 0.0).subtract(ray.position()).normalize();
        assertTrue(ray.getViewVector(1.0F).dot(toTarget) > 0.99);
        assertEquals("ray_attack", triggered(boss, "Actions"));
        tick(level, 25);
        // The ray is gone 45 ticks after it appeared, which is 60 ticks after the trigger.
        assertTrue(ray.isRemoved());
    }

    @Test
    void rayGoesWithTheBoss() {
        spawn(10);
        awaitAttack("ray_attack");
        tick(level, 16);
        GrandBeamEntity ray = (GrandBeamEntity) all(GrandBeamEntity.class).get(0);
        // 500 damage is far more than the boss's health, and the ray is removed on the very next
        // tick.
        boss.hurtServer(level, level.damageSources().playerAttack(player), 500.0F);
        tick(level, 1);
        assertTrue(ray.isRemoved());
    }

    @Test
    void summonCallsFiveScarabsOnARing() {
        spawn(10);
        awaitAttack("scarabs_summon");
        int before = all(Mob.class).size();
        tick(level, 24);
        // Nothing is summoned during the first 24 ticks. The 25th tick brings exactly five
        // MOB_SUMMONED scarabs, each 3 blocks from the boss horizontally.
        assertEquals(before, all(Mob.class).size());
        tick(level, 1);
        List<Entity> minions = level.getEntities().stream().filter(e -> e instanceof SmallScarabEntity || e instanceof MediumScarabEntity)
                .filter(e -> ((Mob) e).getSpawnType() == EntitySpawnReason.MOB_SUMMONED).toList();
        assertEquals(5, minions.size());
        for (Entity minion : minions) {
            assertEquals(3.0, minion.position().subtract(boss.position()).horizontalDistance(), 1.0E-6);
        }
    }
}
