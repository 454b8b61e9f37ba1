// Stand-in for Minecraft's EntitySpawnReason: why an entity was spawned.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, SPAWN_ITEM_USE, TRIGGERED, MOB_SUMMONED }
