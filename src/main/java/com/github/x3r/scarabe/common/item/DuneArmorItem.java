/*
 * Declares an armor piece that GeckoLib draws from a 3D model instead of the flat vanilla armor
 * layer. The constructor turns the given properties into humanoid armor for one material and armor
 * slot type. createGeoRenderer gives GeckoLib a provider that builds the renderer once and hands
 * it back on each request. The per-item instance cache keeps GeckoLib's animation state, and
 * because no controllers are registered the model is drawn without animation.
 */
package com.github.x3r.scarabe.common.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.renderer.GeoArmorRenderer;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.client.model.DefaultedArmorGeoModel;
import com.github.x3r.scarabe.client.renderer.item.DuneArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class DuneArmorItem extends Item implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public DuneArmorItem(ArmorMaterial material, ArmorType type, Properties properties) {
        super(properties.humanoidArmor(material, type));
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private DuneArmorRenderer renderer;

            @Override
            public GeoArmorRenderer<?, ?> getGeoArmorRenderer(ItemStack stack, EquipmentSlot equipmentSlot) {
                // Built on first request and then shared by every stack and equipment slot,
                // because the provider ignores both arguments; the model resources are resolved
                // under the scarabe namespace with the dune_armor path.
                if ( renderer == null ) {
                    renderer = new DuneArmorRenderer(new DefaultedArmorGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "dune_armor")));
                }

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
