// Stand-in for GeckoLib's GeoModel: where an animatable's geometry, animations and texture live.
package com.geckolib.model;

import java.util.List;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.*;
import com.geckolib.animation.state.AnimationTest;
import com.geckolib.renderer.base.GeoRenderState;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public abstract class GeoModel<T extends GeoAnimatable> {
    /** The stages' animation_length in ticks, or -1 when a stage loops or holds its last frame. */
    private double lengthTicks(RawAnimation animation, JsonObject animations) {
        double ticks = 0;
        for (RawAnimation.Stage stage : animation.getAnimationStages()) {
            JsonObject file = animations.getAsJsonObject(stage.animationName());
            if (file == null || stage.loopType() != RawAnimation.LoopType.DEFAULT || file.has("loop") && !file.get("loop").getAsString().equals("false")) return -1;
            ticks += file.get("animation_length").getAsDouble() * 20;
        }
        return ticks;
    }

    public abstract Identifier getModelResource(GeoRenderState renderState);

    public abstract Identifier getTextureResource(GeoRenderState renderState);

    public abstract Identifier getAnimationResource(T animatable);

    public void addAdditionalStateData(T animatable, Object relatedObject, GeoRenderState renderState) {
    }

    /** One frame: loads the geometry, runs each controller, checks the animation file has what plays, and gives the texture. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Identifier prepareFrame(T animatable, long instanceId, GeoRenderState state, boolean moving) {
        Minecraft.requireResource(getModelResource(state));
        JsonObject animations = Minecraft.requireJson(getAnimationResource(animatable)).getAsJsonObject("animations");
        for (AnimationController controller : animatable.getAnimatableInstanceCache().getManagerForId(instanceId).getAnimationControllers().values()) {
            if (controller.getTriggeredAnimation() != null) {
                controller.playTriggered(Minecraft.getInstance().frameTick(), lengthTicks(controller.getTriggeredAnimation(), animations));
            }
            controller.process(new AnimationTest(animatable, controller, state, moving));
            RawAnimation playing = controller.getCurrentAnimation();
            for (RawAnimation.Stage stage : playing == null ? List.<RawAnimation.Stage>of() : playing.getAnimationStages()) {
                // A missing animation throws here, whereas GeckoLib logs an error and skips that
                // animation.
                if (!animations.has(stage.animationName())) throw new IllegalStateException("No animation " + stage.animationName() + " in " + getAnimationResource(animatable));
            }
        }
        Identifier texture = getTextureResource(state);
        Minecraft.requireResource(texture);
        return texture;
    }
}
