/*
 * Draws the grand beam entity as a tinted beacon-style beam pointing along the entity's look
 * direction. extractRenderState copies the interpolated age, the beam length and the look vector
 * into GrandBeamRenderState each frame. submit then turns that direction into a yaw and pitch
 * rotation before handing the beam to BeaconRenderer.
 */
package com.github.x3r.scarabe.client.renderer.entity;

import com.github.x3r.scarabe.client.render_state.GrandBeamRenderState;
import com.github.x3r.scarabe.common.entity.GrandBeamEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class GrandBeamRenderer extends EntityRenderer<GrandBeamEntity, GrandBeamRenderState> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("scarabe", "textures/entity/grand_beam.png");
    private static final int COLOR = 0xFFD24C;

    public GrandBeamRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public GrandBeamRenderState createRenderState() {
        return new GrandBeamRenderState();
    }

    @Override
    public void extractRenderState(GrandBeamEntity entity, GrandBeamRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Adding the partial tick gives a fractional age, so the beam's scrolling animation
        // advances smoothly between ticks.
        state.age = entity.tickCount + partialTick;
        state.length = entity.getLength();

        Vec3 look = entity.getViewVector(1f);
        state.directionX = (float) look.x;
        state.directionY = (float) look.y;
        state.directionZ = (float) look.z;
    }

    @Override
    public void submit(GrandBeamRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();

        // Beacon beams are built along +Y, so yaw and then pitch offset by a quarter turn tip +Y
        // onto the look vector. For a level look along +Z, yaw is 0 and pitch is pi/2, which turns
        // +Y onto +Z; looking straight up gives a pitch of 0.
        Quaternionf rotY = new Quaternionf().rotateY((float) -Mth.atan2(-renderState.directionX, renderState.directionZ));
        // The clamp keeps asin defined when float rounding pushes the Y component slightly past
        // ±1.
        Quaternionf rotX = new Quaternionf().rotateX((float) -Math.asin(Mth.clamp(renderState.directionY, -1, 1)) + Mth.HALF_PI);

        poseStack.mulPose(rotY);
        poseStack.translate(-0.5, 0, 0);
        poseStack.mulPose(rotX);

        BeaconRenderer.submitBeaconBeam(poseStack, collector, TEXTURE,
                1,
                renderState.age,
                0,
                Math.round(renderState.length),
                COLOR,
                0.15F,
                0.3F
        );
        poseStack.popPose();

        super.submit(renderState, poseStack, collector, camera);
    }

    @Override
    protected AABB getBoundingBoxForCulling(GrandBeamEntity e) {
        // The beam reaches far from the entity's own position, so the culling box gets 32 extra
        // blocks on every side.
        return super.getBoundingBoxForCulling(e).inflate(32);
    }
}
