// Stand-in for Minecraft's ByteBufCodecs: the primitive codecs the mod composes.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Float> FLOAT = new StreamCodec<>() {
        @Override
        public void encode(ByteBuf buf, Float value) {
            buf.writeFloat(value);
        }

        @Override
        public Float decode(ByteBuf buf) {
            return buf.readFloat();
        }
    };

    /** Seven bits a byte, the high bit saying another byte follows. */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public void encode(ByteBuf buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte((v & 0x7F) | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }

        @Override
        public Integer decode(ByteBuf buf) {
            int value = 0;
            int shift = 0;
            byte b;
            // No length limit: Minecraft's VarInt reader throws once a value runs past five bytes,
            // while this loop keeps reading.
            do {
                b = buf.readByte();
                value |= (b & 0x7F) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            return value;
        }
    };
}
