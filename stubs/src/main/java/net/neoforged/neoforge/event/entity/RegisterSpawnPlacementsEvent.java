// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: keeps where and when each type may spawn naturally.
package net.neoforged.neoforge.event.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Stores each type's placement, ignoring the operation: unlike NeoForge, which combines predicates
 * for OR and AND, this always replaces.
 */
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public enum Operation { REPLACE, OR, AND }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, Random random);
    }

    public record Placement(SpawnPlacementTypes.Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    public static final Map<EntityType<?>, Placement> PLACEMENTS = new HashMap<>();

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementTypes.Type placement, Heightmap.Types heightmap,
                                            SpawnPredicate<T> predicate, Operation operation) {
        PLACEMENTS.put(type, new Placement(placement, heightmap, predicate));
    }
}
