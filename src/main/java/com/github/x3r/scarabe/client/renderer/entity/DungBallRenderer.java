/*
 * Draws each dung ball as the mod's dung block shrunk to DungBallEntity.SCALE, then passes the
 * restored pose to the base renderer's submit.
 */
package com.github.x3r.scarabe.client.renderer.entity;

import com.github.x3r.scarabe.common.entity.DungBallEntity;
import com.github.x3r.scarabe.common.registry.BlockRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

/**
 * Draws the dung ball as the dung block, scaled by DungBallEntity.SCALE and centred on the entity.
 */
public class DungBallRenderer extends EntityRenderer<DungBallEntity, EntityRenderState> {
    public DungBallRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.scale(DungBallEntity.SCALE, DungBallEntity.SCALE, DungBallEntity.SCALE);
        // Because the translation comes after the scaling, it moves in scaled units. The unit
        // block, which spans 0 to 1, therefore ends up centred on the entity horizontally at any
        // SCALE, with its bottom at the entity's feet.
        poseStack.translate(-0.5, 0, -0.5);
        collector.submitBlock(poseStack, BlockRegistry.DUNG_BLOCK.get().defaultBlockState());
        // Popping restores the pose, so the scale does not apply to what super.submit draws.
        poseStack.popPose();
        super.submit(renderState, poseStack, collector, camera);
    }
}
