// Stand-in for Minecraft's ServerLevel: the entities of one dimension by UUID, and its day time.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private long dayTime;

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public Entity getEntity(UUID uuid) {
        return entities.get(uuid);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
        if (entity instanceof Player player) players.add(player);
        // Always true here, whereas Minecraft's addFreshEntity returns false when it refuses an
        // entity, such as a duplicate UUID.
        return true;
    }

    public Iterable<Entity> getAllEntities() {
        return entities.values();
    }

    @Override
    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
