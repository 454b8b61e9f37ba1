// Stand-in for Minecraft's BannerPatternLayers: a shield's banner patterns.
package net.minecraft.world.level.block.entity;

import java.util.List;

public record BannerPatternLayers(List<String> layers) {
    public static final BannerPatternLayers EMPTY = new BannerPatternLayers(List.of());
}
