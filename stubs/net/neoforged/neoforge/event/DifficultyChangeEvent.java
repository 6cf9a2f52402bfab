// Stand-in for NeoForge's DifficultyChangeEvent: the world's difficulty was changed.
package net.neoforged.neoforge.event;

import net.minecraft.world.Difficulty;
import net.neoforged.bus.api.Event;

public class DifficultyChangeEvent extends Event {
    private final Difficulty difficulty;

    public DifficultyChangeEvent(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}
