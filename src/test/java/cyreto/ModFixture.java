/*
 * Builds each test's world: a fresh NeoForge bus and cleared bars so earlier tests leave no
 * handlers or bars behind, then the mod and its config as the host would load them, and an
 * overworld with one player. Helpers post events, set the day and add or list mobs.
 */
package cyreto;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/** Loads the mod as the host does, on fresh static state, with its config file in a new folder. */
class ModFixture {
    final ModContainer container;
    final ModConfig config;
    final ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
    final ServerPlayer player = new ServerPlayer(overworld);

    ModFixture(Dist dist, Path configFolder) {
        // A new bus drops the handlers the last fixture's mod registered, and with them that
        // spawner's remembered day.
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        BossBarHandler.clearAllBossBars();
        // Must come before the constructor, which reads it.
        FMLEnvironment.dist = dist;
        container = new ModContainer(Custom100DayBoss.MODID, BusBuilder.builder().build());
        new Custom100DayBoss(container.getEventBus(), container);
        config = container.getConfigs().get(0);
        config.load(configFolder);
        overworld.addFreshEntity(player);
    }

    void post(Event event) {
        NeoForge.EVENT_BUS.post(event);
    }

    void day(long day) {
        // 100 ticks into the day; integer division still yields the same day number.
        overworld.setDayTime(day * 24000L + 100);
        post(new LevelTickEvent.Post(overworld));
    }

    Mob mob(String id, double x) {
        // Throws on an unknown id or an entity that is not a Mob.
        Mob mob = (Mob) EntityType.byString(id).orElseThrow().create(overworld);
        mob.setPos(x, 0, 0);
        overworld.addFreshEntity(mob);
        return mob;
    }

    List<Mob> mobs() {
        List<Mob> mobs = new ArrayList<>();
        for (Entity entity : overworld.getAllEntities()) if (entity instanceof Mob mob) mobs.add(mob);
        return mobs;
    }
}
