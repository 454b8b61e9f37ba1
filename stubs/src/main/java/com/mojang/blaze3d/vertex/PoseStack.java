// Stand-in for Minecraft's PoseStack: a stack of joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    /**
     * Bare matrix; Minecraft's last() gives a Pose with normals.
     */
    public Matrix4f last() { return stack.peek(); }
    public void pushPose() { stack.push(new Matrix4f(stack.peek())); }
    public void popPose() { stack.pop(); }
    public void mulPose(Quaternionf rotation) { stack.peek().rotate(rotation); }
    public void translate(double x, double y, double z) { stack.peek().translate((float) x, (float) y, (float) z); }
    public void scale(float x, float y, float z) { stack.peek().scale(x, y, z); }
}
