/*
 * Checks what the mod registers and sets up once TestHost.level() has started it. The checks cover
 * counts of entries in the "scarabe" namespace per registry, mob attribute values, the dispenser
 * behaviour for the giant dung ball, spawn placements, the client-bound payload, and the creative
 * tab's icon and item order.
 */
package com.github.x3r.scarabe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.x3r.scarabe.common.entity.CursedPharoahEntity;
import com.github.x3r.scarabe.common.entity.MediumScarabEntity;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;
import com.github.x3r.scarabe.common.item.dispense.DungBallDispenseBehavior;
import com.github.x3r.scarabe.common.network.ShakeScreenPayload;
import com.github.x3r.scarabe.common.registry.BlockEntityRegistry;
import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.github.x3r.scarabe.common.registry.EntityRegistry;
import com.github.x3r.scarabe.common.registry.ItemRegistry;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.DispenserBlock;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class StartTest {

    /**
     * Counts the registry keys in the "scarabe" namespace; the per-registry totals below fail if
     * any entry is added or dropped.
     */
    private static long modEntries(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("scarabe")).count();
    }

    @Test
    void startRegistersContentAndRunsSetup() {
        // The level is requested first so the mod's registration and setup have run before the
        // registries are read.
        ServerLevel level = TestHost.level();
        assertEquals(6, modEntries(BuiltInRegistries.ENTITY_TYPE));
        // Twenty items in total, including dung_ball, which the creative tab leaves out.
        assertEquals(20, modEntries(BuiltInRegistries.ITEM));
        assertEquals(2, modEntries(BuiltInRegistries.BLOCK));
        assertEquals(1, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(4, modEntries(BuiltInRegistries.SOUND_EVENT));
        assertEquals(1, modEntries(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertTrue(BlockEntityRegistry.TOMB.get().isValid(BlockRegistry.TOMB.get().defaultBlockState()));

        assertEquals(4.0F, new SmallScarabEntity(level).getMaxHealth());
        assertEquals(12.0F, new MediumScarabEntity(level).getMaxHealth());
        CursedPharoahEntity boss = new CursedPharoahEntity(level);
        // The boss starts at 150 health and 16 armour as soon as it is constructed.
        assertEquals(150.0F, boss.getHealth());
        assertEquals(16.0, boss.getAttributeValue(Attributes.ARMOR));

        // Dispensing a giant dung ball goes through DungBallDispenseBehavior.
        assertInstanceOf(DungBallDispenseBehavior.class, DispenserBlock.DISPENSER_REGISTRY.get(ItemRegistry.GIANT_DUNG_BALL.get()));
        assertTrue(RegisterSpawnPlacementsEvent.PLACEMENTS.containsKey(EntityRegistry.SMALL_SCARAB.get()));
        assertTrue(RegisterSpawnPlacementsEvent.PLACEMENTS.containsKey(EntityRegistry.MEDIUM_SCARAB.get()));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(ShakeScreenPayload.TYPE));
    }

    @Test
    void creativeTabListsItemsInOrderWithoutTheDungBallThenTheTomb() {
        TestHost.level();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("scarabe", "main"));
        // The tab's icon is the medium scarab spawn egg.
        assertSame(ItemRegistry.MEDIUM_SCARAB_SPAWN_EGG.get(), tab.getIconItem().getItem());

        // The item registry holds the mod's items in registration order, the tomb block item last.
        List<Identifier> expected = BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals("scarabe") && !id.getPath().equals("dung_ball")).toList();
        // Nineteen items remain once dung_ball is excluded, and the tomb is the last at index 18.
        assertEquals(19, expected.size());
        assertEquals(Identifier.fromNamespaceAndPath("scarabe", "tomb"), expected.get(18));
        // The tab must list exactly those items in that order, compared by registry key.
        assertEquals(expected, tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());
    }
}
