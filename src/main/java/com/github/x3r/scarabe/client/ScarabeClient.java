/*
 * Sets up the mod's client side and runs a camera shake that the server starts with a
 * ShakeScreenPayload. The payload handler stores a strength and a duration, and each client tick
 * counts the remaining ticks down. The camera hook then adds a random yaw and pitch scaled by the
 * fraction of the shake still left. These three methods share only the static shake fields, and
 * client setup hands ModCompat.init to the main thread.
 */
package com.github.x3r.scarabe.client;

import com.geckolib.model.DefaultedBlockGeoModel;
import com.geckolib.renderer.GeoBlockRenderer;
import com.github.x3r.scarabe.client.renderer.entity.CursedPharoahRenderer;
import com.github.x3r.scarabe.client.renderer.entity.DungBallRenderer;
import com.github.x3r.scarabe.client.renderer.entity.GrandBeamRenderer;
import com.github.x3r.scarabe.client.renderer.entity.MediumScarabRenderer;
import com.github.x3r.scarabe.client.renderer.entity.SmallScarabRenderer;
import com.github.x3r.scarabe.client.shader.ShaderRegistry;
import com.github.x3r.scarabe.common.compat.ModCompat;
import com.github.x3r.scarabe.common.network.ShakeScreenPayload;
import com.github.x3r.scarabe.common.registry.BlockEntityRegistry;
import com.github.x3r.scarabe.common.registry.EntityRegistry;

import java.util.Random;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The client side of the mod: renderers, the beetle pipeline, the Iris check and the screen shake
 * the server asks for.
 */
@Mod(value = "scarabe", dist = Dist.CLIENT)
public class ScarabeClient {

    /**
     * This state is shared by the payload handler, onClientTick and onComputeCameraAngles.
     * shakeTicksLeft is positive only after a payload has set it and shakeDuration to the same
     * positive value, so a running shake never divides by a zero shakeDuration.
     */
    private static final Random SHAKE_RANDOM = new Random();
    private static float shakeStrength;
    private static int shakeDuration;
    private static int shakeTicksLeft;

    public ScarabeClient(IEventBus modBus) {
        modBus.addListener(ScarabeClient::registerRenderers);
        modBus.addListener(ShaderRegistry::registerPipelines);
        modBus.addListener(ScarabeClient::registerPayloadHandlers);
        modBus.addListener(ScarabeClient::clientSetup);
        NeoForge.EVENT_BUS.addListener(ScarabeClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(ScarabeClient::onComputeCameraAngles);
    }

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EntityRegistry.SMALL_SCARAB.get(), SmallScarabRenderer::new);
        event.registerEntityRenderer(EntityRegistry.MEDIUM_SCARAB.get(), MediumScarabRenderer::new);
        event.registerEntityRenderer(EntityRegistry.CURSED_PHAROAH.get(), CursedPharoahRenderer::new);
        event.registerEntityRenderer(EntityRegistry.GRAND_BEAM.get(), GrandBeamRenderer::new);
        event.registerEntityRenderer(EntityRegistry.DUNG_BALL.get(), DungBallRenderer::new);
        // The projectile carries the dung ball item, so the game's thrown-item renderer draws it.
        event.registerEntityRenderer(EntityRegistry.DUNG_PROJECTILE.get(), ThrownItemRenderer::new);
        // GeckoLib's defaulted block model finds the tomb's geometry, animation and texture in the
        // block folders under the scarabe:tomb id.
        event.registerBlockEntityRenderer(BlockEntityRegistry.TOMB.get(),
                context -> new GeoBlockRenderer<>(new DefaultedBlockGeoModel<>(Identifier.fromNamespaceAndPath("scarabe", "tomb"))));
    }

    public static void registerPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
        event.register(ShakeScreenPayload.TYPE, (payload, context) -> {
            // A weaker shake does not cut short what is left of a stronger one.
            if (shakeTicksLeft > 0 && payload.strength() < shakeStrength * shakeTicksLeft / shakeDuration) {
                return;
            }
            shakeStrength = payload.strength();
            shakeDuration = payload.durationTicks();
            shakeTicksLeft = payload.durationTicks();
        });
    }

    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork delays ModCompat.init until the parallel setup step is done and runs it on
        // the main thread.
        event.enqueueWork(ModCompat::init);
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        if (shakeTicksLeft > 0) {
            shakeTicksLeft--;
        }
    }

    // Offsets the camera by up to the shake's strength, fading linearly to nothing over its duration.
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (shakeTicksLeft <= 0) {
            return;
        }
        float amplitude = shakeStrength * shakeTicksLeft / shakeDuration;
        // nextFloat() * 2 - 1 lies in [-1, 1), so each frame moves the camera by less than the
        // amplitude in either direction. With strength 4, duration 10 and 9 ticks left, that is up
        // to 3.6 degrees.
        event.setYaw(event.getYaw() + (SHAKE_RANDOM.nextFloat() * 2.0f - 1.0f) * amplitude);
        event.setPitch(event.getPitch() + (SHAKE_RANDOM.nextFloat() * 2.0f - 1.0f) * amplitude);
    }
}
