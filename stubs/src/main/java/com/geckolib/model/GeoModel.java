// Stand-in for GeckoLib's GeoModel: where an animatable's geometry, animations and texture live.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.*;
import com.geckolib.animation.state.AnimationTest;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract Identifier getModelResource(GeoRenderState renderState);

    public abstract Identifier getTextureResource(GeoRenderState renderState);

    public abstract Identifier getAnimationResource(T animatable);

    public void addAdditionalStateData(T animatable, Object relatedObject, GeoRenderState renderState) {
    }

    /** One frame: loads the geometry, runs each controller, checks the animation file has what plays, and gives the texture. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Identifier prepareFrame(T animatable, long instanceId, GeoRenderState state, boolean moving) {
        Minecraft.requireResource(getModelResource(state));
        String animations = Minecraft.requireResource(getAnimationResource(animatable));
        for (AnimationController controller : animatable.getAnimatableInstanceCache().getManagerForId(instanceId).getAnimationControllers().values()) {
            controller.process(new AnimationTest(animatable, controller, state, moving));
            RawAnimation playing = controller.getCurrentAnimation();
            for (RawAnimation.Stage stage : playing == null ? java.util.List.<RawAnimation.Stage>of() : playing.getAnimationStages()) {
                if (!animations.contains("\"" + stage.animationName() + "\"")) throw new IllegalStateException("No animation " + stage.animationName() + " in " + getAnimationResource(animatable));
            }
        }
        Identifier texture = getTextureResource(state);
        Minecraft.requireResource(texture);
        return texture;
    }
}
