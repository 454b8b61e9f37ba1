// Stand-in for Minecraft's Main: loads the mods, prints what they registered, then runs a level with one player for a few seconds.
package net.minecraft.server;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.*;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
    public static void main(String[] args) {
        ModLoader.load(Dist.DEDICATED_SERVER);
        for (Registry<?> registry : BuiltInRegistries.REGISTRATION_ORDER) {
            System.out.println(registry.key().location() + ": " + registry.keySet());
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet().stream().map(BuiltInRegistries.CREATIVE_MODE_TAB::getValue).toList()) {
            System.out.println(tab.getDisplayName().getString() + ": " + tab.getDisplayItems().stream()
                    .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList());
        }
        ServerLevel level = new ServerLevel(0L);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 0.0, 0.5);
        level.addFreshEntity(player);
        // A fixed hundred ticks run back to back; Minecraft's server keeps running and spaces
        // ticks at twenty a second.
        for (int tick = 0; tick < 100; tick++) level.tick();
        System.out.println("Ran " + level.getGameTime() + " ticks; the player stands at " + player.position());
    }
}
