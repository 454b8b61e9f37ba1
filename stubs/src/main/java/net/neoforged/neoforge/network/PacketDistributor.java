// Stand-in for NeoForge's PacketDistributor: encodes a payload with its registered codec, hands the decoded copy to the client's handler when it is addressed to the client's player, and keeps it.
package net.neoforged.neoforge.network;

import java.util.*;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends to every player in the entity's level, not only its trackers as in NeoForge, and delivers
 * inline: the payload round-trips its codec and goes straight to the client handler when addressed
 * to the client's player.
 */
public final class PacketDistributor {
    public record Sent(ServerPlayer player, CustomPacketPayload payload) {
    }

    /** Each payload as the client received it, after the codec. */
    public static final List<Sent> SENT = new ArrayList<>();

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        SENT.add(new Sent(player, transmit(player, payload)));
    }

    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
        if (entity.level() instanceof ServerLevel level) {
            for (ServerPlayer player : level.players()) sendToPlayer(player, payload);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> T transmit(ServerPlayer player, T payload) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.TO_CLIENT.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = (StreamCodec<? super RegistryFriendlyByteBuf, T>) registration.codec();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        T received = codec.decode(buf);
        IPayloadHandler<T> handler = (IPayloadHandler<T>) RegisterClientPayloadHandlersEvent.HANDLERS.get(payload.type());
        if (handler != null && player == Minecraft.getInstance().player) handler.handle(received, new IPayloadContext() { });
        return received;
    }
}
