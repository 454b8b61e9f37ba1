// Stand-in for SmartBrainLib's NearbyPlayersSensor: the players in range, and the nearest one seen.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.tslat.smartbrainlib.api.core.sensor.EntitySensor;
import net.tslat.smartbrainlib.util.BrainUtil;

/**
 * Leaves NEAREST_VISIBLE_ATTACKABLE_PLAYER unset, which SmartBrainLib's NearbyPlayersSensor also
 * fills.
 */
public class NearbyPlayersSensor<E extends LivingEntity> extends EntitySensor {
    @Override
    public void tick(ServerLevel level, LivingEntity entity) {
        List<Player> players = nearby(level, entity).stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
        entity.getBrain().setMemory(MemoryModuleType.NEAREST_PLAYERS, players);
        entity.getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER,
                players.stream().filter(player -> BrainUtil.canSee(entity, player)).findFirst().orElse(null));
    }
}
