// Stand-in for GeckoLib's GeoModel: where an animatable's geometry, animations and texture live.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.resources.Identifier;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract Identifier getModelResource(GeoRenderState renderState);

    public abstract Identifier getTextureResource(GeoRenderState renderState);

    public abstract Identifier getAnimationResource(T animatable);

    public void addAdditionalStateData(T animatable, Object relatedObject, GeoRenderState renderState) {
    }
}
