// Stand-in for Minecraft's ItemUseAnimation: the pose while an item is used.
package net.minecraft.world.item;

public enum ItemUseAnimation { NONE, BLOCK }
