// Stand-in for Minecraft's Attribute: a named stat with its default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
    public double getDefaultValue() {
        return defaultValue;
    }
}
