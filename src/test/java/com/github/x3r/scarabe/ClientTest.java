/*
 * Tests the client side with a Minecraft test instance that renders TestHost's server level
 * directly. Each test places entities or gear, sets client.player, and renders a Frame whose
 * collector lists every submitted node and whose yaw and pitch include any camera shake. The
 * helper types turns RenderType nodes into "name path" strings for comparison, and playing reads
 * the animation GeckoLib is running for an item stack. The level and the client are ticked
 * separately, so the shake tests can step the server and the fade one tick at a time.
 */
package com.github.x3r.scarabe;

import static com.github.x3r.scarabe.TestHost.spawnWithEgg;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.github.x3r.scarabe.common.entity.CursedPharoahEntity;
import com.github.x3r.scarabe.common.entity.DungBallEntity;
import com.github.x3r.scarabe.common.entity.DungProjectileEntity;
import com.github.x3r.scarabe.common.entity.GrandBeamEntity;
import com.github.x3r.scarabe.common.compat.ModCompat;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;
import com.github.x3r.scarabe.common.registry.BlockItemRegistry;
import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.github.x3r.scarabe.common.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest {

    private final Minecraft client = Minecraft.getInstance();

    private static List<String> types(Minecraft.Frame frame) {
        // Keeps only RenderType nodes, in the order they were submitted, so tests can compare
        // exact lists of pipelines and textures.
        return frame.collector().submitted.stream().filter(RenderType.class::isInstance).map(node -> {
            RenderType type = (RenderType) node;
            return type.name() + " " + type.texture().getPath();
        }).toList();
    }

    private static String playing(ItemStack stack) {
        // Looks up the stack's animation manager by its GeoItem.ID and returns the first stage of
        // the controller named "controller".
        return ((GeoItem) stack.getItem()).getAnimatableInstanceCache().getManagerForId(stack.get(GeoItem.ID)).getAnimationControllers()
                .get("controller").getCurrentAnimation().getAnimationStages().get(0).animationName();
    }

    private static ItemStack stack(Item item, long id) {
        ItemStack stack = new ItemStack(item);
        // Giving each stack its own id gives each its own animation manager, so two stacks of one
        // item can play different animations.
        stack.set(GeoItem.ID, id);
        return stack;
    }

    @Test
    void serverShakeOffsetsTheCameraAndFades() {
        ServerLevel level = TestHost.level();
        client.player = TestHost.player(level, 0.5, 0.5);
        // Twenty client ticks drain any shake that an earlier test left in ScarabeClient's static
        // fields, since they outlast the shakes these tests send.
        for (int i = 0; i < 20; i++) client.tick();
        assertEquals(0.0F, client.render(level, 0.0F).yaw());

        // Hatching the boss starts its activation, which sends a shake of strength 4.0 lasting 10
        // ticks.
        spawnWithEgg(level, client.player, ItemRegistry.CURSED_PHAROAH_SPAWN_EGG, 12, 0);
        float strongest = 0.0F;
        for (int left = 9; left > 0; left--) {
            level.tick();
            client.tick();
            Minecraft.Frame frame = client.render(level, 0.5F);
            // Each frame must stay within the faded amplitude 4 * left / 10. With 9 ticks left
            // that is 3.6 degrees, and it shrinks by 0.4 per tick.
            assertTrue(Math.abs(frame.yaw()) <= 4.0F * left / 10 && Math.abs(frame.pitch()) <= 4.0F * left / 10);
            strongest = Math.max(strongest, Math.abs(frame.yaw()));
        }
        assertTrue(strongest > 0.0F);
        level.tick();
        client.tick();
        // After the tenth client tick the shake is over and the camera is back at yaw 0.
        assertEquals(0.0F, client.render(level, 0.5F).yaw());
    }

    @Test
    void spearShakesOnlyItsUserAndTheStrongerShakeIsKept() {
        ServerLevel level = TestHost.level();
        ServerPlayer viewer = TestHost.player(level, 0.5, 0.5);
        // The other player is 500 blocks away and uses the spear first; its shake must never reach
        // the viewer.
        ServerPlayer other = TestHost.player(level, 500.5, 0.5);
        client.player = viewer;
        for (int i = 0; i < 20; i++) client.tick();
        float[] strongest = new float[2];
        for (ServerPlayer user : List.of(other, viewer)) {
            user.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.SUN_SPEAR.get()));
            ItemRegistry.SUN_SPEAR.get().use(level, user, InteractionHand.MAIN_HAND);
            level.tick();
            client.tick();
            user.releaseUsingItem();
            for (int i = 0; i < 20; i++) {
                Minecraft.Frame frame = client.render(level, 0.0F);
                strongest[user == viewer ? 1 : 0] = Math.max(strongest[user == viewer ? 1 : 0], Math.max(Math.abs(frame.yaw()), Math.abs(frame.pitch())));
            }
        }
        assertEquals(0.0F, strongest[0]);
        // The upper bound 6 * 7 / 8 = 5.25 is what the fading formula gives for a strength 6 shake
        // lasting 8 ticks after one client tick has passed.
        assertTrue(strongest[1] > 3.0F && strongest[1] <= 6.0F * 7 / 8, "strongest: " + strongest[1]);
    }

    @Test
    void triggeredAnimationsEndAfterTheirLengthUnlessTheyHold() {
        ServerLevel level = TestHost.level();
        ServerPlayer user = TestHost.player(level, 0.5, 0.5);
        client.player = user;
        CursedPharoahEntity boss = spawnWithEgg(level, user, ItemRegistry.CURSED_PHAROAH_SPAWN_EGG, 12, 0);
        ItemStack spear = stack(ItemRegistry.SUN_SPEAR.get(), 6L);
        user.setItemInHand(InteractionHand.MAIN_HAND, spear);
        spear.getItem().use(level, user, InteractionHand.MAIN_HAND);
        level.tick();
        user.releaseUsingItem();
        // Rendering a frame each tick advances the animations. The spear's "ray" and the boss's
        // "activation" both last 20 frames; by the 21st the spear is idle and the boss's trigger
        // is cleared.
        for (int tick = 0; tick < 20; tick++) {
            client.render(level, 0.0F);
            assertEquals("ray", playing(spear));
            assertEquals("activation", TestHost.triggered(boss, "Actions"));
            level.tick();
        }
        client.render(level, 0.0F);
        assertEquals("idle", playing(spear));
        assertNull(TestHost.triggered(boss, "Actions"));

        boss.hurtServer(level, level.damageSources().playerAttack(user), 1000.0F);
        // "death" holds: after 40 more frames it is still the triggered animation.
        for (int tick = 0; tick < 40; tick++) {
            client.render(level, 0.0F);
            level.tick();
        }
        assertEquals("death", TestHost.triggered(boss, "Actions"));
    }

    @Test
    void everyEntityDrawsThroughItsRegisteredRenderer() {
        ServerLevel level = TestHost.level();
        client.player = TestHost.player(level, 0.5, 0.5);
        SmallScarabEntity small = spawnWithEgg(level, client.player, ItemRegistry.SMALL_SCARAB_SPAWN_EGG, 3, 0);
        spawnWithEgg(level, client.player, ItemRegistry.MEDIUM_SCARAB_SPAWN_EGG, 6, 0);
        CursedPharoahEntity boss = spawnWithEgg(level, client.player, ItemRegistry.CURSED_PHAROAH_SPAWN_EGG, 12, 0);
        // The stone at x 10 stops the beam fired east from x 0.3. That gives a length of 9.7,
        // which the beacon beam node rounds to height 10.
        level.setBlockAndUpdate(new BlockPos(10, 1, 5), Blocks.STONE.defaultBlockState());
        GrandBeamEntity beam = GrandBeamEntity.create(level, new Vec3(0.3, 1.5, 5.5), new Vec3(1.0, 0.0, 0.0), null);
        level.addFreshEntity(beam);
        DungBallEntity ball = DungBallEntity.create(level);
        level.addFreshEntity(ball);
        level.addFreshEntity(new DungProjectileEntity(level, 0.5, 5.0, 0.5));

        Minecraft.Frame frame = client.render(level, 0.0F);
        // The order matters here. All three beetles use the mod's beetle pipeline, and only the
        // boss adds a glowmask layer of the eyes type.
        assertEquals(List.of("scarabe_beetle textures/entity/small_scarab_" + small.getVariant() + ".png",
                "scarabe_beetle textures/entity/medium_scarab.png",
                "scarabe_beetle textures/entity/cursed_pharoah.png", "eyes textures/entity/cursed_pharoah_glowmask.png"), types(frame));
        List<Object> nodes = frame.collector().submitted;
        BeaconRenderer.Beam beacon = (BeaconRenderer.Beam) nodes.stream().filter(BeaconRenderer.Beam.class::isInstance).findFirst().orElseThrow();
        assertEquals(Math.round(beam.getLength()), beacon.height());
        assertEquals(10, beacon.height());
        // The beam's pose turns the beacon's local up axis onto world +x, the direction the beam
        // was created with.
        Vector3f along = beacon.pose().transformDirection(new Vector3f(0.0F, 1.0F, 0.0F));
        assertEquals(1.0F, along.x, 1.0E-5F);
        SubmitNodeCollector.Block block = (SubmitNodeCollector.Block) nodes.stream().filter(SubmitNodeCollector.Block.class::isInstance).findFirst().orElseThrow();
        assertTrue(block.state().is(BlockRegistry.DUNG_BLOCK.get()));
        // The block's scale matches DungBallRenderer's scaling, and the dung projectile appears as
        // an item node carrying the dung ball.
        assertEquals(DungBallEntity.SCALE, block.pose().m00());
        assertTrue(nodes.stream().anyMatch(node -> node instanceof SubmitNodeCollector.Item item && item.stack().is(ItemRegistry.DUNG_BALL.get())));
    }

    @Test
    void beetlesTurnToCutoutUnderIrisAndTheBossEyesFollowInvisibility() {
        ServerLevel level = TestHost.level();
        ServerPlayer viewer = TestHost.player(level, 0.5, 0.5);
        client.player = viewer;
        CursedPharoahEntity boss = spawnWithEgg(level, viewer, ItemRegistry.CURSED_PHAROAH_SPAWN_EGG, 12, 0);

        // Adding iris to the mod list before ModCompat.init turns the Iris check on. The finally
        // block switches the shader pack off again so that later renders use the beetle pipeline.
        ModList.get().add("iris");
        ModCompat.init();
        IrisApi.getInstance().setShaderPackInUse(true);
        try {
            assertEquals("entity_cutout textures/entity/cursed_pharoah.png", types(client.render(level, 0.0F)).get(0));
        } finally {
            IrisApi.getInstance().setShaderPackInUse(false);
        }

        boss.setInvisible(true);
        // While invisible, the boss draws only its body and no glowmask. A spectator viewer sees
        // the glowmask again, drawn with a translucent item-target type.
        assertEquals(List.of("scarabe_beetle textures/entity/cursed_pharoah.png"), types(client.render(level, 0.0F)));
        viewer.setSpectator(true);
        assertEquals("entity_translucent_cull_item_target textures/entity/cursed_pharoah_glowmask.png", types(client.render(level, 0.0F)).get(1));
    }

    @Test
    void gearDrawsThroughItsGeckoLibRenderers() {
        ServerLevel level = TestHost.level();
        ServerPlayer glider = TestHost.player(level, 0.5, 0.5);
        ServerPlayer walker = TestHost.player(level, 5.5, 0.5);
        client.player = walker;
        ItemStack usedShield = stack(ItemRegistry.TOMB_SHIELD.get(), 1L);
        ItemStack idleShield = stack(ItemRegistry.TOMB_SHIELD.get(), 2L);
        ItemStack flyingChest = stack(ItemRegistry.SCARAB_CHESTPLATE.get(), 3L);
        ItemStack walkingChest = stack(ItemRegistry.SCARAB_CHESTPLATE.get(), 4L);
        ItemStack spear = stack(ItemRegistry.SUN_SPEAR.get(), 5L);
        glider.setItemInHand(InteractionHand.OFF_HAND, usedShield);
        glider.setItemInHand(InteractionHand.MAIN_HAND, spear);
        glider.setItemSlot(EquipmentSlot.CHEST, flyingChest);
        glider.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.DUNE_HELMET.get()));
        // The glider flies with its shield raised, while the walker keeps its shield idle and its
        // chestplate grounded. That gives the four stacks four different expected animations.
        glider.setFallFlying(true);
        usedShield.getItem().use(level, glider, InteractionHand.OFF_HAND);
        walker.setItemInHand(InteractionHand.MAIN_HAND, idleShield);
        walker.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ItemRegistry.TOMB_PIECE_LEFT.get()));
        walker.setItemSlot(EquipmentSlot.CHEST, walkingChest);
        ServerPlayer holder = TestHost.player(level, 9.5, 0.5);
        holder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.TOMB_PIECE_RIGHT.get()));
        holder.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(BlockItemRegistry.TOMB.get(), 2));
        // Placing on top of (9, -1, 3) puts a tomb at (9, 0, 3), drawn with the tomb texture. The
        // tomb item still in the holder's hand is drawn as an item node.
        BlockItemRegistry.TOMB.get().useOn(new UseOnContext(holder, InteractionHand.OFF_HAND, new BlockPos(9, -1, 3), Direction.UP));

        Minecraft.Frame frame = client.render(level, 0.0F);
        List<String> drawn = new ArrayList<>(types(frame));
        assertTrue(frame.collector().submitted.stream().anyMatch(node -> node instanceof SubmitNodeCollector.Item item && item.stack().is(BlockItemRegistry.TOMB.get())));
        assertTrue(drawn.containsAll(List.of("entity_cutout textures/item/sun_spear.png", "entity_cutout textures/item/tomb_shield.png",
                "entity_cutout textures/armor/scarab_armor.png", "entity_cutout textures/armor/dune_armor.png", "entity_cutout textures/block/tomb.png")),
                drawn.toString());
        // There are two tomb piece draws: the left piece in the walker's off hand and the right
        // piece in the holder's main hand.
        assertEquals(2, drawn.stream().filter("entity_cutout textures/item/tomb_piece.png"::equals).count());
        assertEquals("activate", playing(usedShield));
        assertEquals("deactivate", playing(idleShield));
        assertEquals("fly", playing(flyingChest));
        assertEquals("closed_idle", playing(walkingChest));
        assertEquals("idle", playing(spear));

        GeoRenderProvider[] provider = new GeoRenderProvider[1];
        ((GeoItem) ItemRegistry.KHOPESH_SWORD.get()).createGeoRenderer(made -> provider[0] = made);
        // Asking the provider twice must return the same renderer instance rather than building a
        // new one.
        assertSame(provider[0].getGeoItemRenderer(), provider[0].getGeoItemRenderer());
    }
}
