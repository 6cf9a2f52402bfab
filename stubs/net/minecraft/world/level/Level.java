// Stand-in for Minecraft's Level: a dimension key, its side and its players.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;

/**
 * Holds a dimension key, a side flag and a player list that subclasses fill; subclasses supply the
 * day time.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    public static final ResourceKey<Level> NETHER = new ResourceKey<>("minecraft:the_nether");

    protected final List<Player> players = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public List<? extends Player> players() {
        return players;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public abstract long getDayTime();
}
