// Stand-in for Minecraft's StructureManager: the structure starts placed in a level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.phys.AABB;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    public void addStart(StructureStart start) {
        starts.add(start);
    }

    /** The start of that structure one of whose pieces holds the block, else the invalid start. */
    public StructureStart getStructureWithPieceAt(BlockPos pos, Structure structure) {
        AABB block = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
        for (StructureStart start : starts) {
            if (start.structure() == structure && start.pieces().stream().anyMatch(piece -> piece.intersects(block))) {
                return start;
            }
        }
        return StructureStart.INVALID_START;
    }
}
