/*
 * Drives the config screen the way the mods list does: the fixture's container supplies the screen
 * factory, a stub Minecraft opens the screen at a chosen window height, and clicks, scrolls and
 * box edits go through the screen's own widgets. The tests then read Config.COMMON, the written
 * TOML file and minecraft.screen to see what Save kept and which screen is shown.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The screen opened from the mods list; its Save button lies at y 330 to 350 of 410. */
class BossConfigScreenTest {
    @TempDir
    Path dir;
    /**
     * An empty parent screen; Save is expected to hand control back to exactly this object.
     */
    final Screen modList = new Screen(Component.literal("Mods")) {
    };
    Minecraft minecraft;
    Screen screen;
    List<EditBox> boxes; // interval, count, entities

    void open(int windowHeight) {
        ModFixture mod = new ModFixture(Dist.CLIENT, dir);
        minecraft = new Minecraft(400, windowHeight);
        IConfigScreenFactory factory = mod.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        minecraft.setScreen(factory.createScreen(minecraft, modList));
        screen = minecraft.screen;
        // Relies on children keeping the order the widgets were added in.
        boxes = screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    @Test
    void saveStoresTheValuesWritesTheFileAndReturnsToTheParent() throws Exception {
        open(500);
        assertEquals("10", boxes.get(0).getValue());
        assertEquals(String.join(", ", Config.COMMON.getSafeEntities()), boxes.get(2).getValue());
        // Enabled starts on, so one click on the toggle turns it off.
        screen.mouseClicked(200, 25, 0); // the enabled toggle
        boxes.get(0).setValue("20");
        boxes.get(1).setValue("3");
        boxes.get(2).setValue("minecraft:husk , minecraft:wither");
        // With a 500-high window the 410-high content is not scrolled, so y 340 lands on Save.
        screen.mouseClicked(200, 340, 0);

        assertSame(modList, minecraft.screen);
        assertFalse(Config.COMMON.isEnabled());
        assertEquals(20, Config.COMMON.getSafeInterval());
        assertEquals(3, Config.COMMON.getSafeBossCount());
        assertEquals(List.of("minecraft:husk", "minecraft:wither"), Config.COMMON.getSafeEntities());
        assertTrue(Files.readString(dir.resolve("custom_100day_boss-common.toml")).contains("days_interval = 20"));
    }

    @Test
    void outOfRangeNumbersFallBackAndAnEmptyEntityBoxKeepsTheList() {
        open(500);
        List<String> entities = Config.COMMON.getSafeEntities();
        // 101 is above the interval's limit of 100 and 0 below the count's limit of 1, so they
        // fall back to 10 and 1, and the count box is rewritten to show it.
        boxes.get(0).setValue("101");
        boxes.get(1).setValue("0");
        boxes.get(2).setValue(" ");
        screen.mouseClicked(200, 340, 0);
        assertEquals(10, Config.COMMON.getSafeInterval());
        assertEquals(1, Config.COMMON.getSafeBossCount());
        assertEquals("1", boxes.get(1).getValue());
        assertEquals(entities, Config.COMMON.getSafeEntities());
    }

    @Test
    void aNonNumberResetsBothNumbersAndKeepsTheScreenOpen() {
        open(500);
        // A saved 20 first, so the expected 10 shows the reset went to the default rather than
        // keeping the old value.
        Config.COMMON.daysInterval.set(20);
        boxes.get(0).setValue("30");
        boxes.get(1).setValue("three");
        screen.mouseClicked(200, 340, 0);
        assertSame(screen, minecraft.screen);
        assertEquals(10, Config.COMMON.getSafeInterval());
        assertEquals(1, Config.COMMON.getSafeBossCount());
    }

    @Test
    void tooltipsAndClicksFollowTheScroll() {
        open(240);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 200, 80, 0);
        assertEquals("Days between boss spawns, 5 to 100 (saved: 10)", graphics.tooltips.get(0).getString());

        screen.mouseScrolled(200, 100, 0, -20); // past the end: stops at 410 - 240
        graphics = new GuiGraphics();
        // With the offset at 170, Save moves from y 330–350 to 160–180 on screen, so y 165 is over
        // it for both the tooltip and the click.
        screen.render(graphics, 200, 165, 0);
        assertEquals("Save the settings and close", graphics.tooltips.get(0).getString());
        screen.mouseClicked(200, 165, 0);
        assertSame(modList, minecraft.screen);
    }
}
