/*
 * Registers the mod's entity types through one deferred register. Scarab types go through the
 * registerMob helper, while CURSED_PHAROAH and the three misc entities set up their builders
 * inline to add a tracking range and an update interval. Each type's resource key repeats its
 * registry name in the scarabe namespace. Construction waits until the register fires.
 */
package com.github.x3r.scarabe.common.registry;

import com.github.x3r.scarabe.common.entity.CursedPharoahEntity;
import com.github.x3r.scarabe.common.entity.DungBallEntity;
import com.github.x3r.scarabe.common.entity.DungProjectileEntity;
import com.github.x3r.scarabe.common.entity.GrandBeamEntity;
import com.github.x3r.scarabe.common.entity.MediumScarabEntity;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntityRegistry {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "scarabe");

    /**
     * 0.7 wide by 0.7 tall; as MONSTER types these count toward the hostile spawn cap and are kept
     * out of peaceful difficulty.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SmallScarabEntity>> SMALL_SCARAB = registerMob("small_scarab", SmallScarabEntity::new, MobCategory.MONSTER, 0.7f, 0.7f);
    /**
     * Wider (1.1) than it is tall (0.8).
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MediumScarabEntity>> MEDIUM_SCARAB = registerMob("medium_scarab", MediumScarabEntity::new, MobCategory.MONSTER, 1.1f, 0.8f);

    /**
     * 3 blocks wide and 3.5 tall, tracked by clients within 16 chunks, and kept out of peaceful
     * difficulty.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CursedPharoahEntity>> CURSED_PHAROAH = ENTITIES.register("cursed_pharoah", () ->
            EntityType.Builder.of(CursedPharoahEntity::new, MobCategory.MONSTER)
                    .sized(3, 3.5f)
                    .clientTrackingRange(16)
                    .notInPeaceful()
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("scarabe", "cursed_pharoah"))));

    /**
     * updateInterval 1 sends position updates to tracking clients every tick.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GrandBeamEntity>> GRAND_BEAM = ENTITIES.register("grand_beam", () ->
            EntityType.Builder.of(GrandBeamEntity::new, MobCategory.MISC)
                    .sized(1, 1)
                    .clientTrackingRange(16)
                    .updateInterval(1)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("scarabe", "grand_beam"))));

    /**
     * A 3 by 3 hitbox that is tracked only within 6 chunks and synced every 2 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DungBallEntity>> DUNG_BALL = ENTITIES.register("dung_ball", () ->
            EntityType.Builder.of(DungBallEntity::new, MobCategory.MISC)
                    .sized(3, 3)
                    .clientTrackingRange(6)
                    .updateInterval(2)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("scarabe", "dung_ball"))));

    /**
     * A small projectile that is tracked within 4 chunks and synced only every 10 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DungProjectileEntity>> DUNG_PROJECTILE = ENTITIES.register("dung_projectile", () ->
            EntityType.Builder.of(DungProjectileEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("scarabe", "dung_projectile"))));

    /**
     * Shared path for monster types: it sets the size and notInPeaceful but leaves tracking range
     * and update interval at the builder defaults.
     */
    public static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> registerMob(String name, EntityType.EntityFactory<T> entity, MobCategory mobCategory, float width, float height) {
        // The key is made eagerly and captured by the supplier, so it always matches the name the
        // entry is registered under.
        ResourceKey<EntityType<?>> resourceKey = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("scarabe", name));
        return ENTITIES.register(name, () -> EntityType.Builder.of(entity, mobCategory)
                .sized(width, height)
                .notInPeaceful()
                .build(resourceKey));
    }
}
