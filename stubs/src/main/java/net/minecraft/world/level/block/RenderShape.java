// Stand-in for Minecraft's RenderShape: whether the game draws a block's model.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
