// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws the model again with its glowmask texture.
package com.geckolib.renderer.layer.builtin;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.renderer.base.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.resources.Identifier;

public class AutoGlowingGeoLayer<T extends GeoAnimatable, O, R extends GeoRenderState> {
    protected final GeoRenderer<T, O, R> renderer;

    public AutoGlowingGeoLayer(GeoRenderer<T, O, R> renderer) {
        this.renderer = renderer;
    }

    protected Identifier getTextureResource(R renderState) {
        Identifier texture = renderer.getGeoModel().getTextureResource(renderState);
        return texture.withPath(texture.getPath().replace(".png", "_glowmask.png"));
    }

    protected RenderType getRenderType(R renderState) {
        return RenderTypes.eyes(getTextureResource(renderState));
    }

    /** Draws the layer in its render type; a null type draws nothing. */
    public void submit(R renderState, SubmitNodeCollector collector) {
        RenderType type = getRenderType(renderState);
        if (type != null) {
            Minecraft.requireResource(type.texture());
            // Unlike GeckoLib, which redraws the model's bones in this type, this stub submits
            // only the render type.
            collector.submit(type);
        }
    }
}
