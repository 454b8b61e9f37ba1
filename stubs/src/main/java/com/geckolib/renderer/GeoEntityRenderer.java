// Stand-in for GeckoLib's GeoEntityRenderer: draws a GeckoLib entity through its model and layers.
package com.geckolib.renderer;

import java.util.*;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.constant.DataTickets;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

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
        // This draws with entityCutout, while GeckoLib's default render type is
        // entityCutoutNoCull.
        return RenderTypes.entityCutout(texture);
    }

    @Override
    public void extractRenderState(T entity, R state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        Player viewer = Minecraft.getInstance().player;
        state.isInvisible = entity.isInvisible();
        state.addGeckolibData(DataTickets.INVISIBLE_TO_PLAYER, viewer != null && entity.isInvisibleTo(viewer));
        model.addAdditionalStateData(entity, null, state);
        model.prepareFrame(entity, 0, state, entity.getDeltaMovement().horizontalDistance() > 0.015);
    }

    /** The model in the renderer's render type, then each layer that draws. */
    @Override
    public void submit(R state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        RenderType type = getRenderType(state, model.getTextureResource(state));
        if (type != null) collector.submit(type);
        layers.forEach(layer -> layer.submit(state, collector));
    }
}
