/*
 * Renders TombPieceLeftItem using the GeckoLib model given to the constructor, with no behavior
 * beyond GeckoLib's base item renderer.
 */
package com.github.x3r.scarabe.client.renderer.item;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.github.x3r.scarabe.common.item.TombPieceLeftItem;

public class TombPieceLeftRenderer extends GeoItemRenderer<TombPieceLeftItem> {

    public TombPieceLeftRenderer(GeoModel<TombPieceLeftItem> model) {
        super(model);
    }
}
