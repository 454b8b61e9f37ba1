// Stand-in for Minecraft's Blocks: the game blocks the mod and the host use.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(Block.Properties.of());
    public static final Block STONE = new Block(Block.Properties.of().strength(1.5F, 6.0F));
    public static final Block COBWEB = new Block(Block.Properties.of().strength(4.0F));
    public static final Block MUD = new Block(Block.Properties.of().strength(0.5F));
    public static final Block DISPENSER = new DispenserBlock(Block.Properties.of().strength(3.5F));
}
