// Stand-in for Minecraft's SpawnPlacementTypes: where a natural spawn may stand.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final Type ON_GROUND = new Type("on_ground");

    public record Type(String name) {
    }
}
