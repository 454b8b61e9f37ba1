// Stand-in for Minecraft's Structure: a kind of generated structure.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
