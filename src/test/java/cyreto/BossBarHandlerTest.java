/*
 * Checks the boss-bar handler through the events a server posts, watching the bars in the player's
 * bossBars set. Bars are added directly with addBossBar on mobs placed at known x positions, then
 * tick, death, leave, difficulty, stop and dimension events are posted to see which bars stay,
 * update or go. Each test builds a fresh ModFixture so no bar carries over.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.event.DifficultyChangeEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BossBarHandlerTest {
    @TempDir
    Path dir;

    @Test
    void playerTickUpdatesProgressAndKeepsViewersWithin128Blocks() {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        Mob mob = mod.mob("minecraft:ravager", 0);
        BossBarHandler.addBossBar(mob);
        assertEquals(1, mod.player.bossBars.size());

        // A ravager has 100 maximum health, so 25 left gives progress 0.25 after the next player
        // tick.
        mob.setHealth(25);
        mod.post(new PlayerTickEvent.Post(mod.player));
        assertEquals(0.25F, mod.player.bossBars.iterator().next().getProgress());

        // From the mob at the origin, sqrt(100² + 80²) ≈ 128.06 is just past the limit, while y 79
        // gives about 127.44, inside it again.
        mod.player.setPos(100, 80, 0); // about 128.06 blocks away
        mod.post(new PlayerTickEvent.Post(mod.player));
        assertTrue(mod.player.bossBars.isEmpty());
        mod.player.setPos(100, 79, 0);
        mod.post(new PlayerTickEvent.Post(mod.player));
        assertEquals(1, mod.player.bossBars.size());
    }

    @Test
    void deathAndLeavingTheLevelRemoveTheBar() {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        Mob killed = mod.mob("minecraft:zombie", 5);
        Mob left = mod.mob("minecraft:husk", 5);
        Mob dying = mod.mob("minecraft:spider", 5);
        Mob alsoDying = mod.mob("minecraft:slime", 5);
        for (Mob mob : mod.mobs()) BossBarHandler.addBossBar(mob);

        mod.post(new LivingDeathEvent(killed));
        mod.post(new EntityLeaveLevelEvent(left));
        assertEquals(2, mod.player.bossBars.size());
        // Health 0 without a death event: the player tick alone has to drop these two bars.
        dying.setHealth(0);
        alsoDying.setHealth(0);
        mod.post(new PlayerTickEvent.Post(mod.player));
        assertTrue(mod.player.bossBars.isEmpty());
    }

    @Test
    void peacefulServerStopAndDimensionChangeClearTheBars() {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        Mob mob = mod.mob("minecraft:zombie", 5);
        BossBarHandler.addBossBar(mob);
        // Only Peaceful clears the bars; Hard leaves them.
        mod.post(new DifficultyChangeEvent(Difficulty.HARD));
        assertEquals(1, mod.player.bossBars.size());
        mod.post(new DifficultyChangeEvent(Difficulty.PEACEFUL));
        assertTrue(mod.player.bossBars.isEmpty());

        BossBarHandler.addBossBar(mob);
        mod.post(new ServerStoppingEvent());
        assertTrue(mod.player.bossBars.isEmpty());

        BossBarHandler.addBossBar(mob);
        mod.post(new PlayerEvent.PlayerChangedDimensionEvent(mod.player));
        assertTrue(mod.player.bossBars.isEmpty());
    }
}
