/*
 * Network payload that carries a screen-shake strength and a duration in ticks under the
 * scarabe:shake_screen type.
 */
package com.github.x3r.scarabe.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShakeScreenPayload(float strength, int durationTicks) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ShakeScreenPayload> TYPE = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("scarabe", "shake_screen"));

    /**
     * Writes strength as a float, then durationTicks as a variable-length int; decoding reads them
     * in the same order, so the two field entries must stay in this sequence.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShakeScreenPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT,
            ShakeScreenPayload::strength,
            ByteBufCodecs.VAR_INT,
            ShakeScreenPayload::durationTicks,
            ShakeScreenPayload::new
    );
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
