/*
 * Runs the mod end to end through ModFixture: startup is checked for its config file and screen
 * factory, then LevelTickEvent posts via mod.day show on which days bosses appear, which list
 * entry each takes, how many, and whether they glow or get a bar. Spawned bosses are read back
 * from the overworld and told apart by display name.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start, and the spawning every N days that it sets going. */
class Custom100DayBossTest {
    @TempDir
    Path dir;

    @Test
    void clientStartWritesConfigRegistersScreenAndSpawnsTheFirstBossOnDayTen() {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        assertTrue(Files.exists(dir.resolve("custom_100day_boss-common.toml")));
        IConfigScreenFactory factory = mod.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(BossConfigScreen.class, factory.createScreen(new Minecraft(400, 500), null));

        // Day 0 is only remembered, day 9 is not a multiple of 10, and day 10 picks entry (10/10 −
        // 1) % size = 0, the zombie.
        mod.day(0);
        mod.day(9);
        assertTrue(mod.mobs().isEmpty());
        mod.day(10);
        Mob boss = mod.mobs().get(0);
        assertEquals("minecraft:zombie", boss.getDisplayName().getString());
        assertTrue(boss.hasGlowingTag());
        assertEquals(1, mod.player.bossBars.size());
    }

    @Test
    void dedicatedServerRegistersNoScreen() {
        // Without a client dist the constructor skips the screen registration.
        ModFixture mod = new ModFixture(Dist.DEDICATED_SERVER, dir);
        assertTrue(mod.container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }

    @Test
    void intervalDaysCycleThroughTheListInOrder() {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        Config.COMMON.bossEntities.set(List.of("minecraft:husk", "minecraft:creeper"));
        List<String> spawned = new ArrayList<>();
        for (int day = 0; day <= 30; day++) {
            int before = mod.mobs().size();
            mod.day(day);
            // The repeated tick checks that a day spawns at most once.
            mod.day(day); // a second tick of the same day
            for (Mob mob : mod.mobs().subList(before, mod.mobs().size())) {
                spawned.add(day + " " + mob.getDisplayName().getString());
            }
        }
        // Two entries: day 10 takes index 0, day 20 index 1, day 30 index 2 % 2 = 0.
        assertEquals(List.of("10 minecraft:husk", "20 minecraft:creeper", "30 minecraft:husk"), spawned);
    }

    @Test
    void firstDaySeenDisabledConfigOtherDimensionAndUnknownIdSpawnNothing() {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        // Day 10 is the first day seen, so it is skipped although it is a spawn day.
        mod.day(10);
        Config.COMMON.setEnabled(false);
        mod.day(20);
        Config.COMMON.setEnabled(true);
        ServerLevel nether = new ServerLevel(Level.NETHER);
        nether.addFreshEntity(new ServerPlayer(nether));
        nether.setDayTime(30 * 24000L);
        mod.post(new LevelTickEvent.Post(nether));
        Config.COMMON.bossEntities.set(List.of("minecraft:no_such_mob"));
        mod.day(40);
        assertTrue(mod.mobs().isEmpty());
        // The nether keeps only its player.
        assertEquals(1, nether.getAllEntities().spliterator().getExactSizeIfKnown());
    }

    @Test
    void countGlowAndBarFollowTheConfigAndWitherKeepsItsOwnBar() {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        mod.player.setPos(100, 64, -50);
        Config.COMMON.bossCount.set(3);
        Config.COMMON.glowingEffect.set(false);
        Config.COMMON.bossEntities.set(List.of("minecraft:husk", "minecraft:wither"));
        mod.day(0);
        mod.day(10);
        List<Mob> husks = mod.mobs();
        // Three bosses on a radius-3 circle sit at angles 0°, 120° and 240°, giving three distinct
        // positions.
        assertEquals(3, husks.stream().map(mob -> mob.getX() + "," + mob.getZ()).distinct().count());
        for (Mob husk : husks) {
            assertTrue(husk.distanceTo(mod.player) <= 5);
            assertFalse(husk.hasGlowingTag());
        }
        assertEquals(3, mod.player.bossBars.size());

        // Day 20 takes the wither, which keeps its own bar, so three new mobs but no new bars.
        mod.day(20);
        assertEquals(6, mod.mobs().size());
        assertEquals(3, mod.player.bossBars.size());

        Config.COMMON.bossBar.set(false);
        // Day 30 cycles back to the husk with bars turned off.
        mod.day(30);
        assertEquals(9, mod.mobs().size());
        assertEquals(3, mod.player.bossBars.size());
    }
}
