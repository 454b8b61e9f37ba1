/*
 * Renders the tomb shield item with a GeckoLib model. Each render state also records, under
 * TombShieldItem.BLOCKING, whether the shield's holder is currently blocking with it.
 */
package com.github.x3r.scarabe.client.renderer.item;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.github.x3r.scarabe.common.item.TombShieldItem;

import net.minecraft.world.entity.LivingEntity;

public class TombShieldRenderer extends GeoItemRenderer<TombShieldItem> {
    public TombShieldRenderer(GeoModel<TombShieldItem> model) {
        super(model);
    }

    @Override
    public void captureDefaultRenderState(TombShieldItem animatable, RenderData renderData, GeoRenderState renderState, float partialTick) {
        super.captureDefaultRenderState(animatable, renderData, renderState, partialTick);
        LivingEntity holder = renderData.itemOwner() != null ? renderData.itemOwner().asLivingEntity() : null;
        // The stacks are compared by reference, so the flag is true only while this exact stack is
        // the one in use. Without an owner the flag is false.
        boolean isBlocking = holder != null && holder.isUsingItem() && holder.getUseItem() == renderData.itemStack();
        renderState.addGeckolibData(TombShieldItem.BLOCKING, isBlocking);
    }
}
