// Stand-in for Minecraft's BossEvent: a boss bar's name and progress; nothing draws it or its fog.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { RED }

    public enum BossBarOverlay { PROGRESS }

    private Component name;
    private float progress = 1.0F;

    protected BossEvent(Component name) {
        this.name = name;
    }

    public Component getName() {
        return name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setVisible(boolean visible) {
    }

    public void setCreateWorldFog(boolean createWorldFog) {
    }
}
