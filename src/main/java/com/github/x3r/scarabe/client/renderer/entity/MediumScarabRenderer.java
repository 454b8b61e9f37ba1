/*
 * Draws the medium scarab with a GeckoLib model named by the scarabe:medium_scarab id, with no
 * death tilt and every render going through ShaderRegistry's beetle render type. Unlike the
 * pharaoh renderer, it adds no extra layers and keeps the default culling box.
 */
package com.github.x3r.scarabe.client.renderer.entity;

import com.geckolib.model.DefaultedEntityGeoModel;
import com.geckolib.renderer.GeoEntityRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.github.x3r.scarabe.client.shader.ShaderRegistry;
import com.github.x3r.scarabe.common.entity.MediumScarabEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class MediumScarabRenderer extends GeoEntityRenderer<MediumScarabEntity, EntityRenderState> {
    public MediumScarabRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "medium_scarab")));
    }

    // No tilt while dying
    protected float getDeathMaxRotation(GeoRenderState renderState) {
        return 0;
    }

    @Override
    public @Nullable RenderType getRenderType(EntityRenderState renderState, Identifier texture) {
        // The texture that GeckoLib resolves is passed through, so the scarab keeps its own
        // texture under the shared beetle render type.
        return ShaderRegistry.beetle(texture);
    }
}
