// The example: plays the host's part (NeoForge loading the mod, a server ticking an overworld with
// one player) on the stand-in host in stubs/, and prints what the mod's own code did.
// Usage: mvn -q compile exec:java -Dexec.args=<days>   (default 30 days)
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import cyreto.Custom100DayBoss;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Drives the mod outside a game: loads it like the host, then posts one level tick and one player
 * tick per in-game day and prints the mobs and boss bars whenever that listing changes.
 */
public class ExampleHost {
    public static void main(String[] args) {
        // A non-numeric argument throws NumberFormatException; a negative count runs no days.
        int days = args.length > 0 ? Integer.parseInt(args[0]) : 30;
        System.setProperty("org.apache.logging.log4j.level", "INFO"); // the mod's info lines show

        // Set before the mod is built, since its constructor registers the config screen only when
        // the dist is a client.
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(Custom100DayBoss.MODID, modBus);
        new Custom100DayBoss(modBus, container);
        // Loads each config the constructor registered from the run/config folder.
        for (ModConfig config : container.getConfigs()) config.load(Path.of("run", "config"));

        ServerLevel overworld = new ServerLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(overworld);
        overworld.addFreshEntity(player);

        List<String> shown = List.of();
        // Day 0 is the first day the spawner sees, so it is only remembered; with the default
        // 10-day interval, bosses then come on days 10, 20 and 30.
        for (int day = 0; day <= days; day++) {
            // Multiplying by a long literal keeps the tick count from overflowing int for large
            // day numbers.
            overworld.setDayTime(day * 24000L);
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(overworld));
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));

            List<String> now = new ArrayList<>();
            for (Entity entity : overworld.getAllEntities()) {
                if (entity instanceof Mob mob) {
                    now.add(String.format("  mob %s at (%.1f, %.1f, %.1f)%s", mob.getDisplayName().getString(),
                            mob.getX(), mob.getY(), mob.getZ(), mob.hasGlowingTag() ? ", glowing" : ""));
                }
            }
            for (ServerBossEvent bar : player.bossBars) {
                now.add(String.format("  bar %s %.0f%%", bar.getName().getString(), bar.getProgress() * 100));
            }
            // Prints only changes: day 0 lists nothing, which equals the initial empty list, so
            // output starts at the first spawn.
            if (!now.equals(shown)) {
                System.out.println("Day " + day + ":");
                now.forEach(System.out::println);
                shown = now;
            }
        }
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
