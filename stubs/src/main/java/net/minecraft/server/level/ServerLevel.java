// Stand-in for Minecraft's ServerLevel: the level the game runs, its tick, particles and structures.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public record Particles(ParticleOptions options, Vec3 pos, int count, double dx, double dy, double dz, double speed) {
    }

    public final List<Particles> particles = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager();

    public ServerLevel(long seed) {
        super(false, seed);
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    /** Players see every entity in their level: a new player sees all there, a new entity is seen by every player. */
    @Override
    public boolean addFreshEntity(Entity entity) {
        List<ServerPlayer> players = players();
        super.addFreshEntity(entity);
        if (entity instanceof ServerPlayer player) {
            for (Entity other : new ArrayList<>(entities)) if (other != player) other.startSeenByPlayer(player);
        } else {
            players.forEach(entity::startSeenByPlayer);
        }
        return true;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player && !player.isRemoved()) players.add(player);
        }
        return players;
    }

    public int sendParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only records the call; Minecraft sends particle packets to nearby players and returns
        // how many players received them, not the count.
        particles.add(new Particles(options, new Vec3(x, y, z), count, dx, dy, dz, speed));
        return count;
    }

    /** Breaks the blocks around the centre whose resistance the blast, fading with distance, overcomes. */
    public void explode(Vec3 center, float radius) {
        int reach = (int) Math.ceil(radius);
        BlockPos middle = BlockPos.containing(center.x, center.y, center.z);
        for (int x = -reach; x <= reach; x++) for (int y = -reach; y <= reach; y++) for (int z = -reach; z <= reach; z++) {
            BlockPos pos = middle.offset(x, y, z);
            double distance = Vec3.atCenterOf(pos).distanceTo(center);
            BlockState state = getBlockState(pos);
            // Each block is judged alone; Minecraft's explosion casts rays whose strength fades
            // randomly, so stronger blocks can shield those behind them.
            if (!state.isAir() && (state.getBlock().getExplosionResistance() + 0.3) * 0.3 < radius - distance) setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
    }

    /** Advances game time and ticks every entity not removed; each player's tick is announced first. */
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                // Only the Pre event is posted; NeoForge also posts PlayerTickEvent.Post once the
                // player has ticked.
                if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
                entity.tickCount++;
                entity.tick();
            }
        }
        List<Entity> gone = entities.stream().filter(Entity::isRemoved).toList();
        entities.removeAll(gone);
        List<ServerPlayer> players = players();
        gone.forEach(entity -> players.forEach(entity::stopSeenByPlayer));
    }
}
