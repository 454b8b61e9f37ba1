/*
 * Draws the small scarab with a GeckoLib model whose texture depends on the entity's variant.
 * During state capture the model copies the variant string into the render state under a custom
 * data ticket. Texture lookup later reads it back from that state, because it receives only the
 * state and not the entity. Death tilt is disabled, and rendering uses ShaderRegistry's beetle
 * render type.
 */
package com.github.x3r.scarabe.client.renderer.entity;

import com.geckolib.constant.DataTickets;
import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.model.DefaultedEntityGeoModel;
import com.geckolib.renderer.GeoEntityRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.github.x3r.scarabe.client.shader.ShaderRegistry;
import com.github.x3r.scarabe.common.entity.SmallScarabEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class SmallScarabRenderer extends GeoEntityRenderer<SmallScarabEntity, EntityRenderState> {

    /**
     * Key that carries the variant string from the entity to the texture lookup.
     */
    private static final DataTicket<String> VARIANT = DataTickets.create("scarabe_variant", String.class);

    public SmallScarabRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<SmallScarabEntity>(Identifier.fromNamespaceAndPath("scarabe", "small_scarab")) {
            @Override
            public void addAdditionalStateData(SmallScarabEntity animatable, Object relatedObject, GeoRenderState renderState) {
                super.addAdditionalStateData(animatable, relatedObject, renderState);
                renderState.addGeckolibData(VARIANT, animatable.getVariant());
            }

            public Identifier getTextureResource(GeoRenderState renderState) {
                // A variant v resolves to textures/entity/small_scarab_v.png. If no variant was
                // stored, the first entry of SmallScarabEntity.VARIANTS is used instead.
                return Identifier.fromNamespaceAndPath("scarabe", "textures/entity/small_scarab_" + renderState.getOrDefaultGeckolibData(VARIANT, SmallScarabEntity.VARIANTS[0]) + ".png");
            }
        });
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
