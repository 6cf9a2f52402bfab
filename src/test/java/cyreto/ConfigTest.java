/*
 * Checks Config.COMMON's safe getters, which fall back to defaults or clamp when a stored value is
 * unusable, and that writing and reloading the TOML file round-trip through the container's
 * ModConfig.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void safeGettersFallBackToTheDefaults() {
        new ModFixture(Dist.CLIENT, dir);
        // An empty list reads back as the ten built-in bosses.
        Config.COMMON.bossEntities.set(List.of());
        List<String> entities = Config.COMMON.getSafeEntities();
        assertEquals(10, entities.size());
        assertEquals("minecraft:zombie", entities.get(0));
        assertEquals("minecraft:wither", entities.get(9));
        // The count is held to 1 through 10.
        Config.COMMON.bossCount.set(0);
        assertEquals(1, Config.COMMON.getSafeBossCount());
        Config.COMMON.bossCount.set(11);
        assertEquals(10, Config.COMMON.getSafeBossCount());
    }

    @Test
    void setEnabledWritesTheFileAndAnOutOfRangeValueReadsBackAsItsDefault() throws Exception {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        Path file = dir.resolve("custom_100day_boss-common.toml");
        Config.COMMON.setEnabled(false);
        String text = Files.readString(file);
        assertTrue(text.contains("enabled = false"));

        // An interval of 4 lies below the allowed 5, so it reads back as 10, while a count of 7 is
        // kept.
        Files.writeString(file, text.replace("days_interval = 10", "days_interval = 4")
                .replace("boss_count = 1", "boss_count = 7"));
        mod.config.reload();
        assertEquals(10, Config.COMMON.getSafeInterval());
        assertEquals(7, Config.COMMON.getSafeBossCount());
    }
}
