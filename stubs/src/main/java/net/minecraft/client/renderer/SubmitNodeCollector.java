// Stand-in for Minecraft's SubmitNodeCollector: records what a frame submits.
package net.minecraft.client.renderer;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public record Block(Matrix4f pose, BlockState state) {
    }

    public record Item(ItemStack stack) {
    }

    /**
     * Only records nodes; nothing here draws them, unlike the game's collector.
     */
    public final List<Object> submitted = new ArrayList<>();

    public void submit(Object node) {
        submitted.add(node);
    }

    public void submitBlock(PoseStack poseStack, BlockState state) {
        Minecraft.requireBlockModel(state);
        submit(new Block(new Matrix4f(poseStack.last()), state));
    }
}
