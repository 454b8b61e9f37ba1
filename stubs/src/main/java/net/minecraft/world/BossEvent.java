// Stand-in for Minecraft's BossEvent: a boss bar and its progress.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { RED }
    public enum BossBarOverlay { PROGRESS }

    private float progress = 1.0F;

    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
    }

    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    /**
     * These flags are dropped here; Minecraft stores them.
     */
    public void setDarkenScreen(boolean darkenScreen) { }
    public void setPlayBossMusic(boolean playBossMusic) { }
}
