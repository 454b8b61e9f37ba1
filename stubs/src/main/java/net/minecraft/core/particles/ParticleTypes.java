// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block");
    public static final ParticleType<?> CLOUD = new ParticleType<>("cloud");
    public static final ParticleType<?> EXPLOSION = new ParticleType<>("explosion");
    public static final ParticleType<?> POOF = new ParticleType<>("poof");
}
