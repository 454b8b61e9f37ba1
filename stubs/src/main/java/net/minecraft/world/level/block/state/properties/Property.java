// Stand-in for Minecraft's block state Property: a named state value.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
