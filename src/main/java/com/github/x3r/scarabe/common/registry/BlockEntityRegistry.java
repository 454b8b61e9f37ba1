/*
 * Registers the tomb block entity type in the scarabe namespace; the entry exists only once
 * BLOCK_ENTITIES is attached to the mod event bus.
 */
package com.github.x3r.scarabe.common.registry;

import com.github.x3r.scarabe.common.block_entity.TombBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BlockEntityRegistry {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "scarabe");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TombBlockEntity>> TOMB = BLOCK_ENTITIES.register("tomb",
            () -> new BlockEntityType<>(TombBlockEntity::new, false, BlockRegistry.TOMB.get()));
}
