/*
 * Renders DuneArmorItem pieces on humanoid wearers with whatever GeckoLib model the caller
 * supplies, adding nothing to GeckoLib's base armor renderer.
 */
package com.github.x3r.scarabe.client.renderer.item;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoArmorRenderer;
import com.github.x3r.scarabe.common.item.DuneArmorItem;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class DuneArmorRenderer extends GeoArmorRenderer<DuneArmorItem, HumanoidRenderState> {
    public DuneArmorRenderer(GeoModel<DuneArmorItem> model) {
        super(model);
    }

}
