// Stand-in for Minecraft's DepthStencilState.
package com.mojang.blaze3d.pipeline;

public record DepthStencilState(String name) {
    public static final DepthStencilState DEFAULT = new DepthStencilState("default");
}
