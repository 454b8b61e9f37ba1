// Stand-in for Minecraft's EntityType: builds its entities and keeps their size and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", "player")));

    public static final EntityType<Zombie> ZOMBIE = Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).tag(EntityTypeTags.UNDEAD)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", "zombie")));

    private final EntityFactory<T> factory;
    private final ResourceKey<EntityType<?>> key;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final Set<TagKey<EntityType<?>>> tags;
    private final boolean canSpawnInPeaceful;
    private final int clientTrackingRange;
    private final int updateInterval;

    private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
        this.factory = builder.factory;
        this.key = key;
        this.category = builder.category;
        this.dimensions = builder.dimensions;
        this.tags = builder.tags;
        this.canSpawnInPeaceful = builder.canSpawnInPeaceful;
        this.clientTrackingRange = builder.clientTrackingRange;
        this.updateInterval = builder.updateInterval;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public ResourceKey<EntityType<?>> key() { return key; }
    public String getDescriptionId() { return "entity." + key.location().getNamespace() + "." + key.location().getPath(); }
    public MobCategory getCategory() { return category; }
    public EntityDimensions getDimensions() { return dimensions; }
    public boolean is(TagKey<EntityType<?>> tag) { return tags.contains(tag); }
    public boolean canSpawnInPeaceful() { return canSpawnInPeaceful; }
    public int clientTrackingRange() { return clientTrackingRange; }
    public int updateInterval() { return updateInterval; }

    /** The type comes raw, so a constructor taking a narrower EntityType still matches. */
    public interface EntityFactory<T extends Entity> {
        @SuppressWarnings("rawtypes")
        T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        public static final EntityType<Zombie> ZOMBIE = Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).tag(EntityTypeTags.UNDEAD)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", "zombie")));

    private final EntityFactory<T> factory;
        private final MobCategory category;
        private final Set<TagKey<EntityType<?>>> tags = new HashSet<>();
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean canSpawnInPeaceful = true;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public Builder<T> clientTrackingRange(int chunks) {
            clientTrackingRange = chunks;
            return this;
        }

        public Builder<T> updateInterval(int ticks) {
            updateInterval = ticks;
            return this;
        }

        public Builder<T> notInPeaceful() {
            canSpawnInPeaceful = false;
            return this;
        }

        private Builder<T> tag(TagKey<EntityType<?>> tag) {
            tags.add(tag);
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(this, key);
        }
    }
}
