// Stand-in for Minecraft's EntityDataSerializers: the value kinds of synched entity data.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Serializer<Integer> INT = new Serializer<>();
    public static final Serializer<Float> FLOAT = new Serializer<>();

    public static final class Serializer<T> {
    }
}
