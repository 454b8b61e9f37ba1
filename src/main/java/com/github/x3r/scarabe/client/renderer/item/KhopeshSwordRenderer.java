/*
 * Renders KhopeshSword items with the GeckoLib model passed in, with no behavior beyond GeckoLib's
 * base item renderer.
 */
package com.github.x3r.scarabe.client.renderer.item;

import com.geckolib.model.GeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.github.x3r.scarabe.common.item.KhopeshSword;

public class KhopeshSwordRenderer extends GeoItemRenderer<KhopeshSword> {
    public KhopeshSwordRenderer(GeoModel<KhopeshSword> model) {
        super(model);
    }
}
