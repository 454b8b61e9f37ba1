// Stand-in for Minecraft's BossEvent: a boss bar's look and progress.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean darkenScreen;
    protected boolean playBossMusic;

    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public UUID getId() { return id; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public void setDarkenScreen(boolean darkenScreen) { this.darkenScreen = darkenScreen; }
    public void setPlayBossMusic(boolean playBossMusic) { this.playBossMusic = playBossMusic; }
}
