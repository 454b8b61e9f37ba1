/*
 * Holds the mod's common event handlers: setup-time registration of the dispenser behaviour,
 * network payload, entity attributes and spawn rules, plus gameplay hooks for the tomb shield,
 * temple block breaking and the scarab glider boost. The boost keeps its state in the chest item's
 * custom data, a spent-energy counter and a cooldown end time, which the per-tick handler both
 * reads and writes.
 */
package com.github.x3r.scarabe.common;

import com.github.x3r.scarabe.common.entity.CursedPharoahEntity;
import com.github.x3r.scarabe.common.entity.MediumScarabEntity;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;
import com.github.x3r.scarabe.common.item.ScarabArmorItem;
import com.github.x3r.scarabe.common.item.TombShieldItem;
import com.github.x3r.scarabe.common.item.dispense.DungBallDispenseBehavior;
import com.github.x3r.scarabe.common.network.ShakeScreenPayload;
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.ItemRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class CommonSetup {

    private static final ResourceKey<Structure> SCARAB_TEMPLE = ResourceKey.create(
            Registries.STRUCTURE,
            Identifier.fromNamespaceAndPath("scarabe", "scarab_temple")
    );
    /**
     * Compared against nextFloat() in [0, 1), so about 21% of temple block breaks spawn a scarab.
     */
    private static final float TEMPLE_SCARAB_SPAWN_CHANCE = 0.21f;
    private static final int TEMPLE_MINING_FATIGUE_DURATION_TICKS = 100;
    /**
     * Stored next to the energy counter in the chest item's custom data; holds the game time when
     * the boost may be used again.
     */
    private static final String SCARAB_BOOST_COOLDOWN_TAG = "scarab_boost_cooldown_until";
    /**
     * Energy is regained one point per game tick divisible by 3, e.g. 10 spent points take about
     * 30 ticks on the ground to clear.
     */
    private static final int SCARAB_BOOST_REGEN_INTERVAL_TICKS = 3;
    private static final int SCARAB_BOOST_COOLDOWN_TICKS = 100;
    /**
     * Velocity added per boosting tick along the unit look vector, about 0.075 blocks per tick for
     * each tick the boost is held.
     */
    private static final float SCARAB_BOOST_ACCEL = 0.075f;

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the dispenser registration to the main thread instead of running it
        // in the possibly parallel setup event.
        event.enqueueWork(() -> {
            DispenserBlock.registerBehavior(ItemRegistry.GIANT_DUNG_BALL.get(), new DungBallDispenseBehavior());
        });
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {

    }

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                ShakeScreenPayload.TYPE,
                ShakeScreenPayload.STREAM_CODEC);
    }

    @SubscribeEvent
    public static void createEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(EntityRegistry.SMALL_SCARAB.get(), SmallScarabEntity.createAttributes());
        event.put(EntityRegistry.MEDIUM_SCARAB.get(), MediumScarabEntity.createAttributes());
        event.put(EntityRegistry.CURSED_PHAROAH.get(), CursedPharoahEntity.createAttributes());
    }

    @SubscribeEvent
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        if (!event.getBlocked()) {
            return;
        }

        LivingEntity blocker = event.getEntity();
        // Checks the item currently being used, so a tomb shield merely carried does not trigger
        // this.
        if (!(blocker.getUseItem().getItem() instanceof TombShieldItem)) {
            return;
        }

        Entity attackerEntity = event.getDamageSource().getEntity();
        if (attackerEntity instanceof LivingEntity attacker && attacker.is(EntityTypeTags.UNDEAD)) {
            attacker.igniteForSeconds(6.0f);
        }

        // Regeneration amplifier 1 is level II, lasting 100 ticks, granted on every block with the
        // tomb shield whether or not the attacker is undead.
        blocker.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1));
    }

    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // REPLACE overrides any existing placement so both scarab sizes spawn on the ground
        // surface, ignoring leaves, under the usual mob spawn rules.
        event.register(EntityRegistry.SMALL_SCARAB.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::checkMobSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(EntityRegistry.MEDIUM_SCARAB.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::checkMobSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Returns early when the temple structure is not in the registry, e.g. when a datapack
        // removed it.
        Structure structure = serverLevel.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(SCARAB_TEMPLE);
        if (structure == null) {
            return;
        }

        BlockPos pos = event.getPos();
        // Matches only positions inside one of the temple's pieces, not anywhere in its overall
        // bounds; an unmatched position gives an invalid start.
        StructureStart structureStart = serverLevel.structureManager().getStructureWithPieceAt(pos, structure);
        if (!structureStart.isValid()) {
            return;
        }

        Player player = event.getPlayer();
        if (player != null) {
            player.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, TEMPLE_MINING_FATIGUE_DURATION_TICKS, 0));
        }

        if (serverLevel.getRandom().nextFloat() >= TEMPLE_SCARAB_SPAWN_CHANCE) {
            return;
        }

        SmallScarabEntity scarabEntity = new SmallScarabEntity(serverLevel);
        // Centres the scarab on the broken block's X and Z at the block's base Y, with a random
        // yaw and level pitch.
        scarabEntity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, serverLevel.getRandom().nextFloat() * 360f, 0f);
        scarabEntity.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(pos), EntitySpawnReason.TRIGGERED, null);
        serverLevel.addFreshEntity(scarabEntity);
    }

    // Spends the chest glider's energy on directional acceleration while sneak-flying; energy regenerates on the ground.
    @SubscribeEvent
    public static void onScarabBoost(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        ItemStack chestItem = player.getItemBySlot(EquipmentSlot.CHEST);
        if (!chestItem.has(DataComponents.GLIDER)) {
            return;
        }

        // A snapshot to read from; writes go through CustomData.update below. Missing keys read as
        // 0, so a fresh item has no spent energy and no cooldown.
        CompoundTag customData = chestItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int spentEnergy = customData.getIntOr(ScarabArmorItem.BOOST_ENERGY_TAG, 0);
        long cooldownUntil = customData.getLongOr(SCARAB_BOOST_COOLDOWN_TAG, 0L);
        long gameTime = serverLevel.getGameTime();
        boolean cooldownReady = gameTime >= cooldownUntil;

        // Boosting needs elytra-style flight with sneak held, an expired cooldown and energy left;
        // other ticks fall through to regeneration.
        boolean shouldBoost = player.isFallFlying()
                && player.isShiftKeyDown()
                && cooldownReady
                && spentEnergy < ScarabArmorItem.BOOST_MAX_ENERGY;

        if (shouldBoost) {
            Vec3 look = player.getLookAngle();
            player.setDeltaMovement(player.getDeltaMovement().add(look.scale(SCARAB_BOOST_ACCEL)));
            player.hurtMarked = true;

            // Trail starts half the player's height up and 0.6 blocks behind along the look
            // direction.
            Vec3 trailPoint = player.position().add(0.0, player.getBbHeight() * 0.5, 0.0).subtract(look.scale(0.6));
            serverLevel.sendParticles(ParticleTypes.CLOUD, trailPoint.x, trailPoint.y, trailPoint.z, 4, 0.15, 0.15, 0.15, 0.01);

            int newSpent = spentEnergy + 1;
            CustomData.update(DataComponents.CUSTOM_DATA, chestItem, tag -> {
                tag.putInt(ScarabArmorItem.BOOST_ENERGY_TAG, newSpent);
                // Spending the last point starts the 100-tick cooldown; e.g. at game time 1000
                // boosting could resume at 1100, and regeneration also waits until then.
                if (newSpent >= ScarabArmorItem.BOOST_MAX_ENERGY) {
                    tag.putLong(SCARAB_BOOST_COOLDOWN_TAG, gameTime + SCARAB_BOOST_COOLDOWN_TICKS);
                }
            });
            return;
        }

        // Ground contact is required, so no energy returns mid-flight; after running dry the
        // counter stays full, blocking boosts, until the cooldown ends and the player is grounded.
        if (spentEnergy > 0 && cooldownReady && player.onGround() && (gameTime % SCARAB_BOOST_REGEN_INTERVAL_TICKS == 0)) {
            CustomData.update(DataComponents.CUSTOM_DATA, chestItem, tag ->
                    tag.putInt(ScarabArmorItem.BOOST_ENERGY_TAG, spentEnergy - 1));
        }
    }
}
