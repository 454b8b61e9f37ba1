// Stand-in for Minecraft's SoundEvents: the game sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * Holder.direct wraps the bare event; Minecraft's holders are references to entries registered
     * under these ids in the sound event registry.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(of("item.armor.equip_iron"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = Holder.direct(of("item.armor.equip_diamond"));
    public static final Holder<SoundEvent> SHIELD_BLOCK = Holder.direct(of("item.shield.block"));
    public static final Holder<SoundEvent> SHIELD_BREAK = Holder.direct(of("item.shield.break"));
    public static final Holder<SoundEvent> GENERIC_EXPLODE = Holder.direct(of("entity.generic.explode"));
    public static final SoundEvent SNOWBALL_THROW = of("entity.snowball.throw");
    public static final SoundEvent EVOKER_CAST_SPELL = of("entity.evoker.cast_spell");
    public static final SoundEvent EVOKER_PREPARE_SUMMON = of("entity.evoker.prepare_summon");
    public static final SoundEvent BEACON_AMBIENT = of("block.beacon.ambient");
    public static final SoundEvent BEACON_ACTIVATE = of("block.beacon.activate");
    public static final SoundEvent PHANTOM_SWOOP = of("entity.phantom.swoop");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent RAVAGER_AMBIENT = of("entity.ravager.ambient");
    public static final SoundEvent RAVAGER_HURT = of("entity.ravager.hurt");
    public static final SoundEvent RAVAGER_DEATH = of("entity.ravager.death");
    public static final SoundEvent RAVAGER_STEP = of("entity.ravager.step");

    private static SoundEvent of(String path) {
        return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", path));
    }
}
