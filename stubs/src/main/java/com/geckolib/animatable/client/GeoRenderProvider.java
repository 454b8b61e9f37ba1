// Stand-in for GeckoLib's GeoRenderProvider: hands out an item's GeckoLib renderer.
package com.geckolib.animatable.client;

import com.geckolib.renderer.*;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public interface GeoRenderProvider {
    default GeoItemRenderer<?> getGeoItemRenderer() {
        return null;
    }

    default GeoArmorRenderer<?, ?> getGeoArmorRenderer(ItemStack stack, EquipmentSlot slot) {
        return null;
    }
}
