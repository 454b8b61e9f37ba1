// Stand-in for NeoForge's BreakBlockEvent: posted when a block is broken.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

/**
 * Drops its state argument; NeoForge's block events return it from getState.
 */
public class BreakBlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final Player player;

    public BreakBlockEvent(Level level, BlockPos pos, BlockState state, Player player) {
        this.level = level;
        this.pos = pos;
        this.player = player;
    }

    public Level getLevel() { return level; }
    public BlockPos getPos() { return pos; }
    public Player getPlayer() { return player; }
}
