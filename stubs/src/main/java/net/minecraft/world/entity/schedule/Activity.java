// Stand-in for Minecraft's Activity: a named set of brain behaviours.
package net.minecraft.world.entity.schedule;

public record Activity(String name) {
    public static final Activity CORE = new Activity("core");
    public static final Activity IDLE = new Activity("idle");
    public static final Activity FIGHT = new Activity("fight");
}
