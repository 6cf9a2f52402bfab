// Stand-in for Minecraft's LivingEntity: an entity with health, starting at its type's maximum.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    /**
     * Taken from the type here; Minecraft reads the max-health attribute.
     */
    public float getMaxHealth() {
        return getType() == null ? 20.0F : getType().maxHealth;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }
}
