/*
 * Declares scarab armor drawn by GeckoLib. Only the chestplate switches from a closed idle loop to
 * a flying loop while its wearer is fall-flying. The class also shows an item bar for remaining
 * boost energy, which is read from an integer in the stack's custom data. This class only reads
 * that value and never writes it.
 */
package com.github.x3r.scarabe.common.item;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.animation.AnimationController;
import com.geckolib.animation.RawAnimation;
import com.geckolib.renderer.GeoArmorRenderer;
import com.geckolib.util.GeckoLibUtil;
import com.github.x3r.scarabe.client.model.DefaultedArmorGeoModel;
import com.github.x3r.scarabe.client.renderer.item.ScarabArmorRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class ScarabArmorItem extends Item implements GeoItem {

    /**
     * Key of the custom-data integer that holds energy already spent; when the key is missing,
     * nothing counts as spent.
     */
    public static final String BOOST_ENERGY_TAG = "scarab_boost_spent_energy";
    /**
     * Full boost energy. The bar maps 0 to 60 remaining onto a width of 0 to 13.
     */
    public static final int BOOST_MAX_ENERGY = 60;

    /**
     * Fixed at construction, so the animation controller can tell the chestplate from the other
     * pieces without looking at the stack.
     */
    private final boolean isChestplate;
    protected static final RawAnimation CLOSED_IDLE = RawAnimation.begin().thenLoop("closed_idle");
    protected static final RawAnimation FLY = RawAnimation.begin().thenLoop("fly");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ScarabArmorItem(ArmorMaterial material, ArmorType type, Properties properties) {
        super(properties.humanoidArmor(material, type));
        this.isChestplate = type == ArmorType.CHESTPLATE;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {

            private ScarabArmorRenderer renderer;

            @Override
            public GeoArmorRenderer<?, ?> getGeoArmorRenderer(ItemStack stack, EquipmentSlot equipmentSlot) {
                if ( renderer == null ) {
                    renderer = new ScarabArmorRenderer(new DefaultedArmorGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "scarab_armor")));
                }

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 1 is the transition time in ticks between animations. Each time the controller is
        // evaluated, only the chestplate inspects the render state; every other piece always plays
        // CLOSED_IDLE.
        controllers.add(new AnimationController<>("controller", 1, state -> {
            var shouldFly = false;
            if (isChestplate) {
                // If the wearer's render state is not humanoid, fall-flying can't be read, so the
                // idle loop plays.
                if (state.renderState() instanceof HumanoidRenderState humanoid && humanoid.isFallFlying) {
                    shouldFly = true;
                }
            }
            return state.setAndContinue(shouldFly ? FLY : CLOSED_IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar appears only on a stack with the glider component that has spent at least one
        // point; a full pool shows no bar.
        return stack.has(DataComponents.GLIDER) && getSpentBoostEnergy(stack) > 0;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        int spent = getSpentBoostEnergy(stack);
        // Remaining energy as a fraction of 60, scaled to 13 and rounded. For example, spent 15
        // gives 45 / 60 * 13 = 9.75, which rounds to 10.
        return Math.round((BOOST_MAX_ENERGY - spent) / (float) BOOST_MAX_ENERGY * 13.0f);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // The same color is returned for every stack, however much energy remains.
        return 0xFFD24C;
    }

    /**
     * Reads a copy of the custom-data tag and returns 0 when either the component or the key is
     * absent.
     */
    private static int getSpentBoostEnergy(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
                .getIntOr(BOOST_ENERGY_TAG, 0);
    }
}
