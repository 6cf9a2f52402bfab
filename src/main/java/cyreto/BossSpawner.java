package cyreto;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Spawns the next boss of Config.COMMON's list every N in-game days, next to the first player of
 * the overworld.
 */
public class BossSpawner {
    private static final Logger LOGGER = LogManager.getLogger("custom_100day_boss");
    // 一天的游戏刻数
    private static final long TICKS_PER_DAY = 24000L;
    // Boss与玩家的距离（格）
    private static final double SPAWN_RADIUS = 3.0;

    // 上次检查的天数，-1表示启动后还没有见过任何一天
    private long lastDay = -1;

    //构造函数注册事件总线
    public BossSpawner() {
        NeoForge.EVENT_BUS.register(this);
    }

    // 世界Tick事件处理
    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !level.dimension().equals(Level.OVERWORLD)) return;

        // Acts once per day number. The first day seen after start is only remembered, so loading
        // a world on a spawn day does not spawn that day's boss again.
        long day = level.getDayTime() / TICKS_PER_DAY;
        if (day == lastDay) return;
        boolean firstDaySeen = lastDay < 0;
        lastDay = day;
        if (firstDaySeen || day <= 0 || !Config.COMMON.isEnabled()) return;

        int interval = Config.COMMON.getSafeInterval();
        if (day % interval != 0) return;

        // 按列表顺序轮流选择Boss：第一次间隔日是第一个，之后循环
        List<String> entities = Config.COMMON.getSafeEntities();
        String entityId = entities.get((int) ((day / interval - 1) % entities.size()));
        spawnBosses(level, entityId, day);
    }

    // 在第一个玩家身边生成Boss
    private void spawnBosses(ServerLevel level, String entityId, long day) {
        Optional<EntityType<?>> type = EntityType.byString(entityId);
        if (type.isEmpty()) {
            LOGGER.warn("未知的实体ID: {}", entityId);
            return;
        }
        if (level.players().isEmpty()) return;
        Player player = level.players().get(0);

        int count = Config.COMMON.getSafeBossCount();
        for (int i = 0; i < count; i++) {
            Entity entity = type.get().create(level);
            if (!(entity instanceof Mob mob)) {
                LOGGER.warn("实体 {} 不是生物，无法作为Boss生成", entityId);
                return;
            }
            // Each boss stands on its own point of a circle around the player.
            double angle = 2 * Math.PI * i / count;
            mob.setPos(player.getX() + SPAWN_RADIUS * Math.cos(angle), player.getY(),
                    player.getZ() + SPAWN_RADIUS * Math.sin(angle));
            if (Config.COMMON.getGlowingEffect()) {
                mob.setGlowingTag(true);
            }
            level.addFreshEntity(mob);

            // 凋灵和末影龙自带血条
            if (Config.COMMON.getBossBar() && !hasNativeBossBar(type.get())) {
                BossBarHandler.addBossBar(mob);
            }
        }
        LOGGER.info("第 {} 天：生成了 {} 个 {}", day, count, entityId);
    }

    private static boolean hasNativeBossBar(EntityType<?> type) {
        return type == EntityType.WITHER || type == EntityType.ENDER_DRAGON;
    }
}
