/*
 * Draws the cursed pharaoh entity with a GeckoLib model named by the scarabe:cursed_pharoah id and
 * adds the glowing-eyes layer on top. It keeps the body upright while it dies and routes every
 * model render through the beetle render type from ShaderRegistry. Its culling box is widened
 * beyond the hitbox.
 */
package com.github.x3r.scarabe.client.renderer.entity;

import com.geckolib.model.DefaultedEntityGeoModel;
import com.geckolib.renderer.GeoEntityRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.github.x3r.scarabe.client.renderer.layer.AutoGlowingEyesGeoLayer;
import com.github.x3r.scarabe.client.shader.ShaderRegistry;
import com.github.x3r.scarabe.common.entity.CursedPharoahEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class CursedPharoahRenderer extends GeoEntityRenderer<CursedPharoahEntity, EntityRenderState> {
    public CursedPharoahRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "cursed_pharoah")));

        withRenderLayer(new AutoGlowingEyesGeoLayer<>(this));
    }

    @Override
    protected AABB getBoundingBoxForCulling(CursedPharoahEntity entity) {
        // Adds 2 blocks on each side, so a box 1 wide becomes 5 wide, and the entity keeps being
        // drawn while any part of that larger box is in view.
        return super.getBoundingBoxForCulling(entity).inflate(2);
    }

    // No tilt while dying
    protected float getDeathMaxRotation(GeoRenderState renderState) {
        return 0;
    }

    @Override
    public @Nullable RenderType getRenderType(EntityRenderState renderState, Identifier texture) {
        return ShaderRegistry.beetle(texture);
    }
}
