/*
 * Renders ScarabArmorItem pieces on humanoid wearers using the GeckoLib model handed to the
 * constructor, with no changes to GeckoLib's armor rendering.
 */
package com.github.x3r.scarabe.client.renderer.item;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoArmorRenderer;
import com.github.x3r.scarabe.common.item.ScarabArmorItem;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class ScarabArmorRenderer extends GeoArmorRenderer<ScarabArmorItem, HumanoidRenderState> {
    public ScarabArmorRenderer(GeoModel<ScarabArmorItem> model) {
        super(model);
    }
}
