// Stand-in for GeckoLib's GeoEntityRenderer: draws a GeckoLib entity through its model and layers.
package com.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public abstract class GeoEntityRenderer<T extends Entity & GeoAnimatable, R extends EntityRenderState> extends EntityRenderer<T, R> implements GeoRenderer<T, Void, R> {
    private final GeoModel<T> model;
    protected final List<AutoGlowingGeoLayer<T, Void, R>> layers = new ArrayList<>();

    protected GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public GeoEntityRenderer<T, R> withRenderLayer(AutoGlowingGeoLayer<T, Void, R> layer) {
        layers.add(layer);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public R createRenderState() {
        return (R) new EntityRenderState();
    }

    public RenderType getRenderType(R renderState, Identifier texture) {
        return null;
    }
}
