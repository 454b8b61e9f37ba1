// Stand-in for GeckoLib's GeoItemRenderer: draws a GeckoLib item through its model.
package com.geckolib.renderer;

import com.geckolib.animatable.*;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.*;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;

public class GeoItemRenderer<T extends Item & GeoAnimatable> implements GeoRenderer<T, GeoItemRenderer.RenderData, GeoRenderState> {
    public record RenderData(ItemStack itemStack, ItemOwner itemOwner) {
    }

    private final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public void captureDefaultRenderState(T animatable, RenderData renderData, GeoRenderState renderState, float partialTick) {
    }

    @SuppressWarnings("unchecked")
    public void render(ItemStack stack, ItemOwner owner, float partialTick, SubmitNodeCollector collector) {
        T animatable = (T) stack.getItem();
        GeoRenderState state = new GeoRenderState.Simple();
        captureDefaultRenderState(animatable, new RenderData(stack, owner), state, partialTick);
        // A stack with no id uses manager 0 here, while GeckoLib's GeoItem.getId gives
        // Long.MAX_VALUE.
        collector.submit(RenderTypes.entityCutout(model.prepareFrame(animatable, stack.getOrDefault(GeoItem.ID, 0L), state, false)));
    }
}
