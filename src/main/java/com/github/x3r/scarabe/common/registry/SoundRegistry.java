/*
 * Declares the mod's sound events in one deferred register, which must be attached to the mod
 * event bus. Each static field calls the shared helper, which uses one name for both the registry
 * entry and the sound's id.
 */
package com.github.x3r.scarabe.common.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "scarabe");

    public static final DeferredHolder<SoundEvent, SoundEvent> SMALL_SCARAB_HURT = registerSound("small_scarab_hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> SMALL_SCARAB_DEATH = registerSound("small_scarab_death");
    public static final DeferredHolder<SoundEvent, SoundEvent> SMALL_SCARAB_STEP = registerSound("small_scarab_step");
    public static final DeferredHolder<SoundEvent, SoundEvent> CURSED_PHAROAH_SPAWN = registerSound("cursed_pharoah_spawn");

    /**
     * Builds an id from the "scarabe" namespace and the given name, so the sound definition must
     * use that same name. A variable-range event gets its hearing distance from its volume, not
     * from a fixed range.
     */
    public static DeferredHolder<SoundEvent, SoundEvent> registerSound(String name) {
        return SOUND_EVENTS.register(name, () ->
            SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("scarabe", name)));
    }

}
