package com.github.x3r.scarabe;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;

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

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
