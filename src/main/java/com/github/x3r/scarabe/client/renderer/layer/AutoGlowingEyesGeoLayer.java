/*
 * Picks the render type for a glowing-eyes layer on a GeckoLib model, reusing the auto-glowing
 * layer's texture lookup but drawing visible models with the eyes render type. Invisibility is
 * read only from entity render states, so non-entity states always count as visible.
 */
package com.github.x3r.scarabe.client.renderer.layer;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.constant.DataTickets;
import com.geckolib.renderer.base.GeoRenderState;
import com.geckolib.renderer.base.GeoRenderer;
import com.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class AutoGlowingEyesGeoLayer<T extends GeoAnimatable, O, R extends GeoRenderState> extends AutoGlowingGeoLayer<T, O, R> {
    public AutoGlowingEyesGeoLayer(GeoRenderer<T, O, R> renderer) {
        super(renderer);
    }

    @Override
    protected @Nullable RenderType getRenderType(R renderState) {
        Identifier texture = getTextureResource(renderState);
        boolean isInvisible = false;
        if(renderState instanceof EntityRenderState entityRenderState) {
            isInvisible = entityRenderState.isInvisible;
        }
        // An invisible entity that the player may still see (ticket absent or false) gets a
        // translucent pass, so the outline branch below is reached only when the ticket reports it
        // invisible to the player.
        if(isInvisible && !renderState.getOrDefaultGeckolibData(DataTickets.INVISIBLE_TO_PLAYER, false)) {
            return RenderTypes.entityTranslucentCullItemTarget(texture);
        }
        if (renderState instanceof EntityRenderState entityRenderState && entityRenderState.appearsGlowing() && isInvisible) {
            return RenderTypes.outline(texture);
        }
        // Invisible and not glowing yields null, so no render type is supplied; any visible state
        // gets eyes.
        return isInvisible ? null : RenderTypes.eyes(texture);
    }
}
