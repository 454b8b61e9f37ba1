// Stand-in for Minecraft's Level: a block grid over a flat stone floor, its entities, and what was played in it.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Level {
    public record Sound(SoundEvent sound, Vec3 pos, SoundSource source, float volume, float pitch) {
    }

    public record Event(int type, BlockPos pos, int data) {
    }

    public record EntityEvent(Entity entity, byte id) {
    }

    public final List<Sound> sounds = new ArrayList<>();
    public final List<Event> levelEvents = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Random random;
    protected long gameTime;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = new Random(seed);
    }

    public boolean isClientSide() { return clientSide; }
    public Random getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public DamageSources damageSources() { return damageSources; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public List<Entity> getEntities() { return entities; }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // A fixed difficulty; Minecraft's depends on the world difficulty, game time and how long
        // the chunk was inhabited.
        return new DifficultyInstance(2.0F);
    }

    /** Below y 0 lies the stone floor. */
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.getY() < 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        // No neighbour updates or block-change notifications happen here, unlike Minecraft.
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
        }
    }

    public java.util.Collection<BlockEntity> getBlockEntities() {
        return blockEntities.values();
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean addFreshEntity(Entity entity) {
        // Always accepts, even the same entity twice; Minecraft's server level refuses an entity
        // whose UUID is already present.
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, new Vec3(x, y, z), source, volume, pitch));
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        levelEvents.add(new Event(type, pos, data));
    }

    public void broadcastEntityEvent(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }

    /** Walks the ray in small steps and stops in the first solid block. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.from();
        Vec3 ray = context.to().subtract(from);
        // Sampling every 0.05 blocks can miss a grazed corner and stops just inside the block, not
        // on its face; Minecraft traces each crossing exactly against block shapes.
        int steps = (int) Math.ceil(ray.length() / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(ray.scale(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (getBlockState(pos).isSolid()) {
                return new BlockHitResult(point, pos, false);
            }
        }
        return new BlockHitResult(context.to(), BlockPos.containing(context.to().x, context.to().y, context.to().z), true);
    }
}
