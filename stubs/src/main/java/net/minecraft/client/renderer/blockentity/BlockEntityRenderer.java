// Stand-in for Minecraft's BlockEntityRenderer: draws a block entity.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    void submit(T blockEntity, SubmitNodeCollector collector);
}
