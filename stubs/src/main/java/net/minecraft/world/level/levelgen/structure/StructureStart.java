// Stand-in for Minecraft's StructureStart: one placed structure and the boxes of its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.phys.AABB;

public record StructureStart(Structure structure, List<AABB> pieces) {
    public static final StructureStart INVALID_START = new StructureStart(null, List.of());

    public boolean isValid() {
        return !pieces.isEmpty();
    }
}
