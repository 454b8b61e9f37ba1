// Stand-in for Minecraft's MapColor: a block's colour on maps.
package net.minecraft.world.level.material;

public record MapColor(int col) {
    public static final MapColor DIRT = new MapColor(0x976D4D);
    public static final MapColor SAND = new MapColor(0xF7E9A3);
}
