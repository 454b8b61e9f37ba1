// Stand-in for Minecraft's RegistryFriendlyByteBuf: a netty buffer that payloads are written to.
package net.minecraft.network;

import io.netty.buffer.*;

public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf buf) {
        super(buf);
    }
}
