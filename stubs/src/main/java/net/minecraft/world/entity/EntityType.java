// Stand-in for Minecraft's EntityType: builds its entities and keeps their size and tags.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Each type keeps its builder's factory, key, size and tags; tags are fixed at build here, while
 * Minecraft reads entity type tags from data packs.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", "player")));

    public static final EntityType<Zombie> ZOMBIE = Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).tag(EntityTypeTags.UNDEAD)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", "zombie")));

    private final EntityFactory<T> factory;
    private final ResourceKey<EntityType<?>> key;
    private final EntityDimensions dimensions;
    private final Set<TagKey<EntityType<?>>> tags;

    private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
        this.factory = builder.factory;
        this.key = key;
        this.dimensions = builder.dimensions;
        this.tags = builder.tags;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public ResourceKey<EntityType<?>> key() { return key; }
    public String getDescriptionId() { return "entity." + key.location().getNamespace() + "." + key.location().getPath(); }
    public EntityDimensions getDimensions() { return dimensions; }
    public boolean is(TagKey<EntityType<?>> tag) { return tags.contains(tag); }

    /** The type comes raw, so a constructor taking a narrower EntityType still matches. */
    public interface EntityFactory<T extends Entity> {
        @SuppressWarnings("rawtypes")
        T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        public static final EntityType<Zombie> ZOMBIE = Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).tag(EntityTypeTags.UNDEAD)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", "zombie")));

    private final EntityFactory<T> factory;
            private final Set<TagKey<EntityType<?>>> tags = new HashSet<>();
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here, while Minecraft's builder keeps it for the type's
         * getCategory.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        /** Tracking, syncing and peaceful spawning belong to the network and the spawner, which the plain host lacks. */
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }
        public Builder<T> notInPeaceful() { return this; }

        private Builder<T> tag(TagKey<EntityType<?>> tag) {
            tags.add(tag);
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(this, key);
        }
    }
}
