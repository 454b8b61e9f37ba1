// Stand-in for NeoForge's RegisterCapabilitiesEvent: fired for capability registration.
package net.neoforged.neoforge.capabilities;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
}
