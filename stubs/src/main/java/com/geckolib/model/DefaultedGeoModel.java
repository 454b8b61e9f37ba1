// Stand-in for GeckoLib's DefaultedGeoModel: resource paths derived from one id and a subtype folder.
package com.geckolib.model;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.resources.Identifier;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final Identifier model;
    private final Identifier animation;
    private Identifier texture;

    protected DefaultedGeoModel(Identifier assetSubpath) {
        this.model = assetSubpath.withPath("geckolib/models/" + subtype() + "/" + assetSubpath.getPath() + ".geo.json");
        this.animation = assetSubpath.withPath("geckolib/animations/" + subtype() + "/" + assetSubpath.getPath() + ".animation.json");
        this.texture = textureFor(assetSubpath);
    }

    protected abstract String subtype();

    private Identifier textureFor(Identifier assetSubpath) {
        return assetSubpath.withPath("textures/" + subtype() + "/" + assetSubpath.getPath() + ".png");
    }

    /** Keeps this model's geometry but draws the texture of another id. */
    @SuppressWarnings("unchecked")
    public <A extends T> DefaultedGeoModel<A> withAltTexture(Identifier altPath) {
        // Only the texture can be swapped here, while GeckoLib's DefaultedGeoModel also offers
        // withAltModel and withAltAnimations.
        this.texture = textureFor(altPath);
        return (DefaultedGeoModel<A>) this;
    }

    @Override
    public Identifier getModelResource(GeoRenderState renderState) {
        return model;
    }

    @Override
    public Identifier getTextureResource(GeoRenderState renderState) {
        return texture;
    }

    @Override
    public Identifier getAnimationResource(T animatable) {
        return animation;
    }
}
