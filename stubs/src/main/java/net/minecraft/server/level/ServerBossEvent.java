// Stand-in for Minecraft's ServerBossEvent: a boss bar and the players who see it.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
        // Minecraft sends the player a boss bar packet here and keeps no such set on the player.
        player.bossBars.add(this);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
        player.bossBars.remove(this);
    }

    public void removeAllPlayers() {
        players.forEach(player -> player.bossBars.remove(this));
        players.clear();
    }
}
