// Stand-in for Minecraft's EntityType: a small registry of the ids the mod's default list names,
// plus the ender dragon; each type makes a plain Mob with its own maximum health.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> REGISTRY = new HashMap<>();

    public static final EntityType<Mob> WITHER = register("minecraft:wither", 300.0F);
    public static final EntityType<Mob> ENDER_DRAGON = register("minecraft:ender_dragon", 200.0F);

    static {
        register("minecraft:zombie", 20.0F);
        register("minecraft:creeper", 20.0F);
        register("minecraft:drowned", 20.0F);
        register("minecraft:husk", 20.0F);
        register("minecraft:skeleton", 20.0F);
        register("minecraft:piglin", 16.0F);
        register("minecraft:spider", 16.0F);
        register("minecraft:slime", 16.0F);
        register("minecraft:ravager", 100.0F);
    }

    final String id;
    final float maxHealth;

    private EntityType(String id, float maxHealth) {
        this.id = id;
        this.maxHealth = maxHealth;
    }

    private static EntityType<Mob> register(String id, float maxHealth) {
        EntityType<Mob> type = new EntityType<>(id, maxHealth);
        REGISTRY.put(id, type);
        return type;
    }

    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(REGISTRY.get(id));
    }

    @SuppressWarnings("unchecked")
    public T create(Level level) {
        // Every type here builds a plain Mob, whereas Minecraft builds the type's own entity
        // class.
        return (T) new Mob(this, level);
    }
}
