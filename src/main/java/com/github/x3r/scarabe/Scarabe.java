/*
 * Sets the mod up at load time. Each of the seven deferred registers is attached to the mod bus,
 * so its entries are created when registration runs. The CommonSetup handlers are then added: five
 * on the mod bus for setup-time events and three on NeoForge.EVENT_BUS for in-game events.
 */
package com.github.x3r.scarabe;

import com.github.x3r.scarabe.common.CommonSetup;
import com.github.x3r.scarabe.common.registry.BlockEntityRegistry;
import com.github.x3r.scarabe.common.registry.BlockItemRegistry;
import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.ItemRegistry;
import com.github.x3r.scarabe.common.registry.SoundRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The mod's entry point. Registration and setup events go to the mod bus; gameplay events go to
 * the game bus.
 */
@Mod("scarabe")
public class Scarabe {

    public Scarabe(IEventBus modBus) {
        // A register has to be attached here, during construction, before the mod bus fires its
        // registration events. If one is left out, its entries are never registered and their
        // get() calls fail.
        SoundRegistry.SOUND_EVENTS.register(modBus);
        BlockRegistry.BLOCKS.register(modBus);
        EntityRegistry.ENTITIES.register(modBus);
        ItemRegistry.ITEMS.register(modBus);
        BlockItemRegistry.BLOCK_ITEMS.register(modBus);
        BlockEntityRegistry.BLOCK_ENTITIES.register(modBus);
        ItemRegistry.ModItemTab.CREATIVE_MODE_TABS.register(modBus);

        modBus.addListener(CommonSetup::commonSetup);
        modBus.addListener(CommonSetup::registerCapabilities);
        modBus.addListener(CommonSetup::registerPayloads);
        modBus.addListener(CommonSetup::createEntityAttributes);
        modBus.addListener(CommonSetup::registerSpawnPlacements);
        NeoForge.EVENT_BUS.addListener(CommonSetup::onShieldBlock);
        NeoForge.EVENT_BUS.addListener(CommonSetup::onBlockBreak);
        NeoForge.EVENT_BUS.addListener(CommonSetup::onScarabBoost);
    }
}
