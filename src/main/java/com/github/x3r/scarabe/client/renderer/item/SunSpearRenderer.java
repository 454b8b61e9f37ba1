/*
 * Renders SunSpearItem with the GeckoLib model passed in, relying entirely on GeckoLib's base item
 * renderer.
 */
package com.github.x3r.scarabe.client.renderer.item;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.github.x3r.scarabe.common.item.SunSpearItem;

public class SunSpearRenderer extends GeoItemRenderer<SunSpearItem> {

    public SunSpearRenderer(GeoModel<SunSpearItem> model) {
        super(model);
    }

}
