// Stand-in for Minecraft's client entry: loads the mods as the client, hatches a small scarab and the cursed pharaoh beside the client's player, then prints what each of 40 frames drew.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        Minecraft client = Minecraft.getInstance();
        ServerLevel level = new ServerLevel(0L);
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 0.0, 0.5);
        level.addFreshEntity(player);
        client.player = player;
        hatch(player, "small_scarab_spawn_egg", 3);
        hatch(player, "cursed_pharoah_spawn_egg", 12);
        for (int tick = 1; tick <= 40; tick++) {
            level.tick();
            client.tick();
            Minecraft.Frame frame = client.render(level, 0.0F);
            System.out.printf("frame %d: yaw %.2f pitch %.2f drew %s%n", tick, frame.yaw(), frame.pitch(), frame.collector().submitted.stream()
                    .filter(RenderType.class::isInstance).map(node -> ((RenderType) node).name() + " " + ((RenderType) node).texture()).toList());
        }
    }

    /** Uses the spawn egg on the floor block x blocks east of the player, as a user does. */
    private static void hatch(ServerPlayer player, String egg, int x) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("scarabe", egg));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        item.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(x, -1, 0), Direction.UP));
    }
}
