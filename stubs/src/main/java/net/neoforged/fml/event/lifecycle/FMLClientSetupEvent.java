// Stand-in for NeoForge's FMLClientSetupEvent: client setup with work queued for the main thread.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends FMLCommonSetupEvent {
}
