package com.github.x3r.scarabe;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.RawAnimation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Loads the mod once through the loader, as single-player does, and gives each test a fresh level
 * with a seeded random.
 */
public final class TestHost {

    public static ServerLevel level() {
        ModLoader.load(Dist.CLIENT);
        PacketDistributor.SENT.clear();
        return new ServerLevel(42L);
    }

    public static ServerPlayer player(ServerLevel level, double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, 0.0, z);
        level.addFreshEntity(player);
        return player;
    }

    /** Uses a spawn egg on the top of the floor block under (x, z), and gives back what it spawned. */
    public static <T extends Entity> T spawnWithEgg(ServerLevel level, Player player, DeferredHolder<Item, Item> egg, int x, int z) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(egg.get()));
        egg.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(x, -1, z), Direction.UP));
        @SuppressWarnings("unchecked")
        T spawned = (T) level.getEntities().get(level.getEntities().size() - 1);
        return spawned;
    }

    /** The animation that a controller of the entity was last triggered to play, or null. */
    public static String triggered(GeoAnimatable animatable, String controller) {
        RawAnimation animation = animatable.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get(controller).getTriggeredAnimation();
        return animation == null ? null : animation.getAnimationStages().get(0).animationName();
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
