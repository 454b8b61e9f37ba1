/*
 * Defines a shield item that blocks through the vanilla blocking component and is drawn with a
 * GeckoLib model. The static blocksAttacks factory supplies the blocking rules.
 * registerControllers picks an animation from the BLOCKING data ticket read off the animation
 * state. createGeoRenderer gives GeckoLib a renderer that is built on first request.
 */
package com.github.x3r.scarabe.common.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.client.renderer.item.TombShieldRenderer;
import com.google.common.reflect.TypeToken;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.component.BlocksAttacks;

public class TombShieldItem extends ShieldItem implements GeoItem {

    /**
     * Key under which a blocking flag is attached to the animation state; the controller reads it
     * with a false default, so a state lacking the flag plays DEACTIVATE.
     */
    public static final DataTicket<Boolean> BLOCKING = DataTicket.create("scarabe_tomb_shield_blocking", new TypeToken<>() {});
    protected static final RawAnimation ACTIVATE = RawAnimation.begin().thenPlay("activate");
    protected static final RawAnimation DEACTIVATE = RawAnimation.begin().thenPlay("deactivate");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TombShieldItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Compares item types only, so a stack that changes in place, such as one losing
        // durability while blocking, does not replay the re-equip animation.
        return !oldStack.getItem().equals(newStack.getItem());
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        // NONE keeps the vanilla use pose off the player while the shield is in use.
        return ItemUseAnimation.NONE;
    }

    /**
     * Builds the component with a 0.25 s block delay; any damage type from within 90 degrees is
     * reduced by 0 + 1 × damage, so it is fully absorbed, unless it is in the bypass tag. A
     * 10-damage hit meets the 3.0 threshold and costs the shield 1 + 1 × 10 = 11 durability, while
     * a 2-damage hit costs none. getOrThrow throws if the tag is absent from the given registries.
     */
    public static BlocksAttacks blocksAttacks(HolderLookup.Provider registries) {
        return new BlocksAttacks(
                0.25f,
                1.0f,
                List.of(new BlocksAttacks.DamageReduction(
                        90.0f,
                        Optional.empty(),
                        0.0f,
                        1.0f
                )),
                new BlocksAttacks.ItemDamageFunction(
                        3.0f,
                        1.0f,
                        1.0f
                ),
                Optional.of(registries.getOrThrow(DamageTypeTags.BYPASSES_SHIELD)),
                Optional.of(SoundEvents.SHIELD_BLOCK),
                Optional.of(SoundEvents.SHIELD_BREAK));
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private TombShieldRenderer renderer = null;

            @Override
            public GeoItemRenderer<?> getGeoItemRenderer() {
                // Built lazily on the first request, then reused for every later call through this
                // provider.
                if (renderer == null)
                    this.renderer = new TombShieldRenderer(new DefaultedItemGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "tomb_shield")));
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a 5-tick transition, chooses ACTIVATE while the flag is true and DEACTIVATE
        // otherwise, and keeps running.
        controllers.add(new AnimationController<>("controller", 5, state -> state.setAndContinue(state.getDataOrDefault(BLOCKING, false) ? ACTIVATE: DEACTIVATE)));
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
