// Stand-in for Minecraft's AttributeInstance: a base value plus named modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Map<String, Double> modifiers = new HashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public void addOrReplaceModifier(String id, double amount) { modifiers.put(id, amount); }

    /**
     * Modifiers only add here; Minecraft also multiplies and clamps to the attribute's range.
     */
    public double getValue() {
        return baseValue + modifiers.values().stream().mapToDouble(Double::doubleValue).sum();
    }
}
