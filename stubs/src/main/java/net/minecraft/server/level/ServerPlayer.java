// Stand-in for Minecraft's ServerPlayer: the player on the server, the boss bars shown to it, and mining.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public class ServerPlayer extends Player {
    public final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** Mines a block: the game bus hears of the break, then the block is air. Unbreakable blocks stay. */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.isAir() || state.getBlock().defaultDestroyTime() < 0) return false;
        NeoForge.EVENT_BUS.post(new BreakBlockEvent(level(), pos, state, this));
        level().setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        return true;
    }
}
