/*
 * Declares a sword that GeckoLib draws from a 3D model, with its stats taken from a tool material.
 * createGeoRenderer gives GeckoLib a provider that builds one KhopeshSwordRenderer for the
 * khopesh_sword model and reuses it. The per-item cache holds animation state, and no controllers
 * are registered, so nothing animates.
 */
package com.github.x3r.scarabe.common.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.client.renderer.item.KhopeshSwordRenderer;

import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class KhopeshSword extends Item implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public KhopeshSword(ToolMaterial toolMaterial, Properties properties) {
        // The 2.0 attack damage bonus and -1.6 attack speed modifier are passed on to the
        // material's sword setup. With the player's base attack speed of 4.0, the -1.6 gives 2.4
        // swings per second.
        super(toolMaterial.applySwordProperties(properties, 2.0f, -1.6f));
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private KhopeshSwordRenderer renderer;

            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                // Created on first request and then returned for every later call from this
                // provider.
                if ( renderer == null ) {
                    renderer = new KhopeshSwordRenderer(new DefaultedItemGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "khopesh_sword")));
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
