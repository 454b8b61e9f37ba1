// Stand-in for Minecraft's BeaconRenderer: submits a beacon beam with its parameters.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

public class BeaconRenderer {
    public record Beam(Matrix4f pose, Identifier texture, float scale, float animationTime, int yOffset, int height, int color,
                       float beamRadius, float glowRadius) {
    }

    public static void submitBeaconBeam(PoseStack poseStack, SubmitNodeCollector collector, Identifier texture, float scale, float animationTime,
                                        int yOffset, int height, int color, float beamRadius, float glowRadius) {
        // This stub records the arguments and a copied pose as one node, where Minecraft submits
        // the beam's geometry.
        collector.submit(new Beam(new Matrix4f(poseStack.last()), texture, scale, animationTime, yOffset, height, color, beamRadius, glowRadius));
    }
}
