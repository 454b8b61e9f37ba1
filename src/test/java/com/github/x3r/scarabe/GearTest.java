/*
 * Exercises the mod's gear in a level from TestHost.level(): the sun spear and the grand beam it
 * channels, the tomb shield, mining inside a scarab temple, the scarab chestplate boost, armour
 * and weapon stats, and the tomb block. Each test drives the game with tick(level, n). It checks
 * outcomes through the stacks' custom data and through what the host records: level.sounds,
 * level.particles and the packets collected in PacketDistributor.SENT. The helpers below read
 * those records and set up held items, so assertions see the same stack instance the item code
 * changes.
 */
package com.github.x3r.scarabe;

import static com.github.x3r.scarabe.TestHost.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.geckolib.animatable.GeoItem;
import com.github.x3r.scarabe.common.block_entity.TombBlockEntity;
import com.github.x3r.scarabe.common.entity.GrandBeamEntity;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;
import com.github.x3r.scarabe.common.item.ScarabArmorItem;
import com.github.x3r.scarabe.common.item.SunSpearItem;
import com.github.x3r.scarabe.common.network.ShakeScreenPayload;
import com.github.x3r.scarabe.common.registry.BlockItemRegistry;
import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.ItemRegistry;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class GearTest {

    /**
     * An absent custom data component falls back to CustomData.EMPTY and an absent key to 0, so an
     * untouched stack reads 0 for any key.
     */
    private static int tag(ItemStack stack, String key) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getIntOr(key, 0);
    }

    /**
     * Counts every recorded ShakeScreenPayload whose strength equals the argument exactly, across
     * all recipients. The float literal passed in must therefore match the sent value bit for bit.
     */
    private static long shakes(float strength) {
        return PacketDistributor.SENT.stream().filter(sent -> sent.payload() instanceof ShakeScreenPayload shake && shake.strength() == strength).count();
    }

    /**
     * Returns every GrandBeamEntity in the level, used to check that a use spawns exactly one beam
     * and that old beams are gone.
     */
    private static List<GrandBeamEntity> beams(ServerLevel level) {
        return level.getEntities().stream().filter(GrandBeamEntity.class::isInstance).map(GrandBeamEntity.class::cast).toList();
    }

    /**
     * Reads the stack back from the hand after setting it, so the test holds the instance the
     * player carries and sees later energy, damage and tag changes on it.
     */
    private static ItemStack hold(ServerPlayer player, InteractionHand hand, Item item) {
        player.setItemInHand(hand, new ItemStack(item));
        return player.getItemInHand(hand);
    }

    @Test
    void sunSpearChannelsABeamSpendingEnergyAndDurability() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        Item spear = ItemRegistry.SUN_SPEAR.get();
        ItemStack stack = hold(player, InteractionHand.MAIN_HAND, spear);
        // A charged spear starts using and returns CONSUME; the beam entity itself only shows up
        // after the following tick.
        assertEquals(InteractionResult.CONSUME, spear.use(level, player, InteractionHand.MAIN_HAND));
        tick(level, 1);
        assertEquals(1, beams(level).size());
        assertTrue(level.sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.EVOKER_CAST_SPELL));
        assertEquals(1, shakes(6.0F));
        assertTrue(PacketDistributor.SENT.contains(new PacketDistributor.Sent(player, new ShakeScreenPayload(6.0F, 8))));
        long id = stack.get(GeoItem.ID);
        assertEquals("ray", ((GeoItem) spear).getAnimatableInstanceCache().getManagerForId(id).getAnimationControllers().get("controller")
                .getTriggeredAnimation().getAnimationStages().get(0).animationName());
        // Full energy is 60, because the second test's spent_energy of 60 makes use fail; one tick
        // of channelling leaves 59.
        assertEquals(59, SunSpearItem.getEnergy(stack));

        tick(level, 20);
        assertEquals(1, beams(level).size());
        // After 21 ticks of channelling, the spear has taken 3 points of durability and sent five
        // weaker shakes of strength 1.875.
        assertEquals(3, stack.getDamageValue());
        assertEquals(5, shakes(1.875F));
        // The expected energy is 59 - 20 + 7 = 46 after twenty more ticks.
        assertEquals(59 - 20 + 7, SunSpearItem.getEnergy(stack));
        // Ticks until the use ends by itself, capped at 200 ticks so the loop ends even if the
        // spear keeps channelling.
        for (int i = 0; i < 200 && player.isUsingItem(); i++) tick(level, 1);
        assertEquals(0, SunSpearItem.getEnergy(stack));
        // Running dry leaves no cooldown, so the FAIL that follows comes from the zero energy
        // alone.
        assertFalse(player.getCooldowns().isOnCooldown(stack));
        assertEquals(InteractionResult.FAIL, spear.use(level, player, InteractionHand.MAIN_HAND));

        tick(level, 30);
        // Thirty idle ticks bring the energy from 0 back to 10.
        assertEquals(10, SunSpearItem.getEnergy(stack));
        assertEquals(InteractionResult.CONSUME, spear.use(level, player, InteractionHand.MAIN_HAND));
        tick(level, 2);
        // Releasing by hand after two ticks clears beam_active and starts a cooldown, unlike the
        // drained case above.
        player.releaseUsingItem();
        assertEquals(0, tag(stack, "beam_active"));
        assertTrue(player.getCooldowns().isOnCooldown(stack));
        int damage = stack.getDamageValue();
        SmallScarabEntity enemy = new SmallScarabEntity(level);
        level.addFreshEntity(enemy);
        player.attack(enemy);
        // A melee hit with the spear costs one more point of durability on top of the channelling
        // wear.
        assertEquals(damage + 1, stack.getDamageValue());
    }

    @Test
    void emptySpearFailsAndAReleaseLetsTheNextUseSpawnANewBeam() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        Item spear = ItemRegistry.SUN_SPEAR.get();
        ItemStack stack = hold(player, InteractionHand.MAIN_HAND, spear);
        // A spent_energy of 60 leaves no energy, so use fails without starting a beam.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt("spent_energy", 60));
        assertEquals(InteractionResult.FAIL, spear.use(level, player, InteractionHand.MAIN_HAND));

        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt("spent_energy", 0));
        spear.use(level, player, InteractionHand.MAIN_HAND);
        tick(level, 2);
        player.releaseUsingItem();
        // Waits 31 ticks after the release so the cooldown from releasing no longer blocks the
        // next use.
        tick(level, 31);
        spear.use(level, player, InteractionHand.MAIN_HAND);
        tick(level, 1);
        // Still one beam after the second use, and a second cast sound, so the released beam is
        // gone and a new one was spawned.
        assertEquals(1, beams(level).size());
        assertEquals(2, level.sounds.stream().filter(sound -> sound.sound() == SoundEvents.EVOKER_CAST_SPELL).count());

        // Emptying the hand for a tick ends the use without releaseUsingItem. The third cast sound
        // shows the spear can start again once the stack is put back.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        tick(level, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        spear.use(level, player, InteractionHand.MAIN_HAND);
        tick(level, 1);
        assertEquals(3, level.sounds.stream().filter(sound -> sound.sound() == SoundEvents.EVOKER_CAST_SPELL).count());
    }

    @Test
    void channeledBeamFollowsTheOwnerIsCutByBlocksAndStrikesOnCooldown() {
        ServerLevel level = TestHost.level();
        ServerPlayer owner = TestHost.player(level, 0.5, 0.5);
        ServerPlayer victim = TestHost.player(level, 0.5, 6.5);
        // The stone at z = 10 lies in the beam's path and must cut its length.
        level.setBlockAndUpdate(new BlockPos(0, 0, 10), Blocks.STONE.defaultBlockState());
        owner.setXRot(5.85F);
        hold(owner, InteractionHand.MAIN_HAND, ItemRegistry.SUN_SPEAR.get()).getItem().use(level, owner, InteractionHand.MAIN_HAND);
        tick(level, 1);
        GrandBeamEntity beam = beams(level).get(0);
        Vec3 direction = beam.getViewVector(1.0F);
        // The length equals the distance along the beam's direction from its z to the stone face
        // at z = 10, plus 0.5, within 0.06.
        assertEquals((10.0 - beam.getZ()) / direction.z + 0.5, beam.getLength(), 0.06);

        // The victim is put back at (0.5, 0, 6.5) with no motion before every tick, so knockback
        // never moves it out of the beam. The health is recorded per tick, with indices 1 to 13.
        float[] health = new float[14];
        for (int i = 1; i <= 13; i++) {
            victim.setPos(0.5, 0.0, 6.5);
            victim.setDeltaMovement(Vec3.ZERO);
            tick(level, 1);
            health[i] = victim.getHealth();
        }
        // No damage by tick 2; a 1.5 hit on tick 3; nothing more through tick 12; another 1.5 on
        // tick 13. Strikes land ten ticks apart and never hurt the owner.
        assertEquals(20.0F, health[2]);
        assertEquals(18.5F, health[3]);
        assertEquals(18.5F, health[12]);
        assertEquals(17.0F, health[13]);
        assertEquals(20.0F, owner.getHealth());
        assertEquals(2, level.sounds.stream().filter(sound -> sound.sound() == SoundEvents.BEACON_AMBIENT).count());

        // Turning the owner 90 degrees must swing the beam within one tick, to a direction whose
        // dot product with the owner's view exceeds 0.999.
        owner.setYRot(90.0F);
        tick(level, 1);
        assertTrue(beam.getViewVector(1.0F).dot(owner.getViewVector(1.0F)) > 0.999);
        owner.releaseUsingItem();
        tick(level, 1);
        assertTrue(beam.isRemoved());

        // A beam loaded from an empty tag has no owner to follow. It is kept for exactly 20 ticks:
        // present after 19, removed on the 20th.
        GrandBeamEntity reloaded = new GrandBeamEntity(EntityRegistry.GRAND_BEAM.get(), level);
        reloaded.load(new CompoundTag());
        level.addFreshEntity(reloaded);
        tick(level, 19);
        assertFalse(reloaded.isRemoved());
        tick(level, 1);
        assertTrue(reloaded.isRemoved());
    }

    @Test
    void levelBeamStrikesAPlayerThroughTheHeadFarFromTheBoxCenter() {
        ServerLevel level = TestHost.level();
        ServerPlayer owner = TestHost.player(level, 0.5, 0.5);
        ServerPlayer victim = TestHost.player(level, 0.5, 6.5);
        hold(owner, InteractionHand.MAIN_HAND, ItemRegistry.SUN_SPEAR.get()).getItem().use(level, owner, InteractionHand.MAIN_HAND);
        // With the owner looking level, the beam hits a victim 6 blocks away within four ticks for
        // 1.5 damage.
        tick(level, 4);
        assertEquals(18.5F, victim.getHealth());
    }

    @Test
    void tombShieldBlocksAfterItsDelayAndRewardsTheBlocker() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        ItemStack shield = hold(player, InteractionHand.OFF_HAND, ItemRegistry.TOMB_SHIELD.get());
        // The shield's BLOCKS_ATTACKS component lets damage tagged BYPASSES_SHIELD through.
        assertEquals(Optional.of(DamageTypeTags.BYPASSES_SHIELD), shield.get(DataComponents.BLOCKS_ATTACKS).bypassedBy());
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(0.5, 0.0, 2.5);
        level.addFreshEntity(zombie);
        SmallScarabEntity scarab = new SmallScarabEntity(level);
        scarab.setPos(0.5, 0.0, 2.5);
        level.addFreshEntity(scarab);

        assertEquals(InteractionResult.CONSUME, shield.getItem().use(level, player, InteractionHand.OFF_HAND));
        // Four ticks after raising the shield it does not block yet, so the 2-point hit lands and
        // health drops to 18.
        tick(level, 4);
        player.hurtServer(level, level.damageSources().mobAttack(zombie), 2.0F);
        assertEquals(18.0F, player.getHealth());
        tick(level, 1);
        // One tick later the shield blocks: the 5-point zombie hit leaves health at 18, wears the
        // shield to damage 6, and grants Regeneration II for 100 ticks. It also sets the attacking
        // zombie on fire for 120 ticks.
        player.hurtServer(level, level.damageSources().mobAttack(zombie), 5.0F);
        assertEquals(18.0F, player.getHealth());
        assertEquals(6, shield.getDamageValue());
        assertEquals(1, player.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(100, player.getEffect(MobEffects.REGENERATION).getDuration());
        assertEquals(120, zombie.getRemainingFireTicks());

        // A blocked hit from a scarab costs no shield durability and sets no fire on the scarab.
        player.hurtServer(level, level.damageSources().mobAttack(scarab), 2.0F);
        assertEquals(18.0F, player.getHealth());
        assertEquals(6, shield.getDamageValue());
        assertEquals(0, scarab.getRemainingFireTicks());
    }

    @Test
    void breakingTempleBlocksTiresThePlayerAndSometimesWakesAScarab() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        // Outside any temple structure, breaking a block gives no Mining Fatigue.
        player.destroyBlock(new BlockPos(5, -1, 5));
        assertNull(player.getEffect(MobEffects.MINING_FATIGUE));

        Structure temple = level.registryAccess().lookupOrThrow(Registries.STRUCTURE).getValue(Identifier.fromNamespaceAndPath("scarabe", "scarab_temple"));
        // Registers a scarab_temple structure start covering x and z 0 to 20 and y -10 to 0. The
        // block at (30, -1, 30) lies outside that box and stays free of fatigue.
        level.structureManager().addStart(new StructureStart(temple, List.of(new AABB(0, -10, 0, 20, 0, 20))));
        player.destroyBlock(new BlockPos(30, -1, 30));
        assertNull(player.getEffect(MobEffects.MINING_FATIGUE));

        for (int x = 0; x < 20; x++) for (int z = 0; z < 10; z++) player.destroyBlock(new BlockPos(x, -1, z));
        assertEquals(0, player.getEffect(MobEffects.MINING_FATIGUE).getAmplifier());
        assertEquals(100, player.getEffect(MobEffects.MINING_FATIGUE).getDuration());
        long scarabs = level.getEntities().stream().filter(SmallScarabEntity.class::isInstance).count();
        assertTrue(scarabs > 25 && scarabs < 60, "scarabs: " + scarabs);
    }

    @Test
    void scarabChestplateBoostsSneakingGlidersThenCoolsDownAndRecharges() {
        ServerLevel level = TestHost.level();
        ServerPlayer glider = TestHost.player(level, 0.5, 0.5);
        // The twin wears the same chestplate and glides the same way but does not sneak, so the
        // difference in their z speed isolates the boost.
        ServerPlayer twin = TestHost.player(level, 10.5, 0.5);
        ItemStack chest = new ItemStack(ItemRegistry.SCARAB_CHESTPLATE.get());
        ScarabArmorItem armor = (ScarabArmorItem) chest.getItem();
        assertFalse(armor.isBarVisible(chest));
        for (ServerPlayer player : List.of(glider, twin)) {
            player.setItemSlot(EquipmentSlot.CHEST, player == glider ? chest : new ItemStack(ItemRegistry.SCARAB_CHESTPLATE.get()));
            player.setPos(player.getX(), 300.0, 0.5);
            player.setFallFlying(true);
        }
        glider.setShiftKeyDown(true);
        tick(level, 1);
        // After one tick the sneaking glider is faster along z by 0.075 × 0.91. The boost also
        // spawns four cloud particles and records 1 spent energy in BOOST_ENERGY_TAG.
        assertEquals(0.075 * 0.91, glider.getDeltaMovement().z - twin.getDeltaMovement().z, 1.0E-7);
        assertTrue(level.particles.stream().anyMatch(particles -> particles.options() == ParticleTypes.CLOUD && particles.count() == 4));
        assertEquals(1, tag(chest, ScarabArmorItem.BOOST_ENERGY_TAG));
        assertTrue(armor.isBarVisible(chest));
        // Once energy has been spent, the durability bar shows, in colour 0xFFD24C.
        assertEquals(0xFFD24C, armor.getBarColor(chest));

        tick(level, 70);
        // The tag counts spent energy and stops at 60; fully spent, the bar is 0 wide and a
        // cooldown end time beyond the current game time is stored.
        assertEquals(60, tag(chest, ScarabArmorItem.BOOST_ENERGY_TAG));
        assertEquals(0, armor.getBarWidth(chest));
        long cooldownUntil = chest.get(DataComponents.CUSTOM_DATA).copyTag().getLongOr("scarab_boost_cooldown_until", 0L);
        assertTrue(cooldownUntil > level.getGameTime());
        glider.setFallFlying(false);
        glider.setPos(0.5, 0.0, 0.5);
        // The glider is put on the ground. Up to one tick before the stored cooldown end, the
        // spent energy stays at 60, so no recharge happens during cooldown.
        tick(level, (int) (cooldownUntil - level.getGameTime() - 1));
        assertEquals(60, tag(chest, ScarabArmorItem.BOOST_ENERGY_TAG));
        tick(level, 46);
        // Forty-six ticks later the spent energy has fallen to about 45, within 1.
        assertEquals(45, tag(chest, ScarabArmorItem.BOOST_ENERGY_TAG), 1);
        CustomData.update(DataComponents.CUSTOM_DATA, chest, tag -> tag.putInt(ScarabArmorItem.BOOST_ENERGY_TAG, 15));
        // With 15 of 60 spent, the bar is 10 wide.
        assertEquals(10, armor.getBarWidth(chest));
    }

    @Test
    void gearGivesItsMaterialStats() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        // The maximum durability of each piece of gear, per item.
        Map<Item, Integer> durability = Map.of(ItemRegistry.DUNE_HELMET.get(), 165, ItemRegistry.DUNE_CHESTPLATE.get(), 240,
                ItemRegistry.SCARAB_BOOTS.get(), 429, ItemRegistry.SCARAB_CHESTPLATE.get(), 528);
        durability.forEach((item, max) -> assertEquals(max, new ItemStack(item).getMaxDamage()));

        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.DUNE_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ItemRegistry.DUNE_CHESTPLATE.get()));
        // A dune helmet and chestplate together give 8 armour; the full scarab set gives 20 armour
        // and 0.1 knockback resistance.
        assertEquals(8.0, player.getAttributeValue(Attributes.ARMOR));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.SCARAB_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ItemRegistry.SCARAB_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ItemRegistry.SCARAB_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ItemRegistry.SCARAB_BOOTS.get()));
        assertEquals(20.0, player.getAttributeValue(Attributes.ARMOR));
        assertEquals(0.1, player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1.0E-6);

        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        assertTrue(chest.has(DataComponents.GLIDER));
        // The scarab chestplate carries the GLIDER component and a single translatable lore line.
        assertEquals(new ItemLore(List.of(Component.translatable("item.scarabe.scarab_chestplate.lore"))), chest.get(DataComponents.LORE));

        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.KHOPESH_SWORD.get()));
        // Attribute totals with the khopesh held include the player's base values: 5 attack damage
        // and 2.4 attack speed.
        assertEquals(5.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0E-6);
        assertEquals(2.4, player.getAttributeValue(Attributes.ATTACK_SPEED), 1.0E-6);
    }

    @Test
    void tombPlacesAnywhereResistsMiningAndExplosions() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level, 0.5, 0.5);
        BlockPos ledge = new BlockPos(0, 5, 0);
        level.setBlockAndUpdate(ledge, Blocks.STONE.defaultBlockState());
        hold(player, InteractionHand.MAIN_HAND, BlockItemRegistry.TOMB.get());
        // Using the tomb item on the north face of the stone places the tomb on the ledge's north
        // neighbour, with a TombBlockEntity.
        BlockItemRegistry.TOMB.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, ledge, Direction.NORTH));
        BlockPos tomb = ledge.relative(Direction.NORTH);
        assertTrue(level.getBlockState(tomb).is(BlockRegistry.TOMB.get()));
        assertInstanceOf(TombBlockEntity.class, level.getBlockEntity(tomb));

        // The player cannot break the tomb. A power-4 explosion at its centre destroys the
        // adjacent stone but leaves the tomb standing.
        assertFalse(player.destroyBlock(tomb));
        level.explode(Vec3.atCenterOf(tomb), 4.0F);
        assertTrue(level.getBlockState(ledge).isAir());
        assertTrue(level.getBlockState(tomb).is(BlockRegistry.TOMB.get()));
    }
}
