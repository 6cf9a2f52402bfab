/*
 * Keeps a server-side boss health bar for chosen mobs, keyed by mob UUID in one static map shared
 * by every handler instance. addBossBar creates the bar and shows it to the players then in the
 * mob's level. The per-player tick refreshes each bar's progress and name, hides the bar from
 * players more than 128 blocks away or in another dimension, and re-adds them when they come back.
 * Death, leaving the level, a switch to peaceful and server shutdown drop bars from the map and
 * detach their viewers, while a dimension change only detaches that player.
 */
package cyreto;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.DifficultyChangeEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BossBarHandler {
    private static final Logger LOGGER = LogManager.getLogger("custom_100day_boss");
    // 存储实体UUID和对应的Boss血条
    private static final Map<UUID, ServerBossEvent> bossBars = new HashMap<>();
    // 距离阈值
    private static final int DISTANCE_THRESHOLD = 128;

    //构造函数注册事件总线
    public BossBarHandler() {
        // Registering the instance subscribes the non-static @SubscribeEvent methods below.
        NeoForge.EVENT_BUS.register(this);
    }

    // 为实体添加Boss血条
    public static void addBossBar(Mob mob) {
        // Bars exist only on the server; a client-side mob returns before the map is touched.
        if (mob.level().isClientSide()) return;

        UUID mobId = mob.getUUID();
        // 如果已经存在血条，则不重复添加
        if (bossBars.containsKey(mobId)) return;

        // 创建新的Boss血条(直接显示实体名称)
        Component name = mob.getDisplayName();
        ServerBossEvent bossBar = new ServerBossEvent(name, BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        bossBar.setCreateWorldFog(true);
        bossBar.setVisible(true);

        // 添加实体所在维度中的所有玩家
        for (Player player : mob.level().players()) {
            // Only players present now are added, whatever their distance; onPlayerTick trims far
            // ones and adds later arrivals on their own ticks.
            if (player instanceof ServerPlayer serverPlayer) {
                bossBar.addPlayer(serverPlayer);//玩家能看到血条
            }
        }

        // 存储Boss血条
        bossBars.put(mobId, bossBar);
        LOGGER.debug("为实体 {} 添加Boss血条", mobId);
    }

    // 移除实体的Boss血条
    public static void removeBossBar(Mob mob) {
        UUID mobId = mob.getUUID();
        // remove returns null for a mob without a bar, so calling this twice, or for any other
        // mob, does nothing.
        ServerBossEvent bossBar = bossBars.remove(mobId);
        if (bossBar != null) {
            bossBar.removeAllPlayers();
            LOGGER.debug("移除实体 {} 的Boss血条", mobId);
        }
    }

    // 清除所有Boss血条
    public static void clearAllBossBars() {
        LOGGER.info("清除所有Boss血条");
        for (ServerBossEvent bossBar : bossBars.values()) {
            bossBar.removeAllPlayers();
        }
        // Cleared after the loop so the map is not changed while its values are being iterated.
        bossBars.clear();
    }

    // 玩家Tick事件处理
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // 检查所有Boss血条
            // A copy, since a dead mob's bar is removed from the map inside the loop.
            for (Map.Entry<UUID, ServerBossEvent> entry : new HashMap<>(bossBars).entrySet()) {
                UUID mobId = entry.getKey();
                ServerBossEvent bossBar = entry.getValue();

                // 尝试获取实体
                Entity entity = serverPlayer.serverLevel().getEntity(mobId);
                if (entity instanceof Mob mob) {
                    // 检查维度是否相同
                    boolean sameDimension = serverPlayer.level().dimension().equals(mob.level().dimension());

                    // 检查距离
                    double distance = mob.distanceTo(serverPlayer);
                    boolean withinDistance = distance <= DISTANCE_THRESHOLD;

                    // 如果不在同一维度或者距离太远，移除玩家
                    if (!sameDimension || !withinDistance) {
                        bossBar.removePlayer(serverPlayer);
                        continue;
                    }

                    // 更新血条进度
                    bossBar.setProgress(mob.getHealth() / mob.getMaxHealth());

                    // 更新名称
                    bossBar.setName(mob.getDisplayName());

                    // 如果实体已死亡，移除血条
                    if (mob.isRemoved() || !mob.isAlive()) {
                        // Checked after the refresh, so the bar is dropped while still showing the
                        // mob's last health.
                        removeBossBar(mob);
                        continue;
                    }
                }

                // 如果玩家不在血条中且在范围内，添加玩家
                if (!bossBar.getPlayers().contains(serverPlayer) && entity != null) {
                    // 检查距离
                    double distance = entity.distanceTo(serverPlayer);
                    // Also reached for an in-range mob whose bar lacks this player, so a player
                    // walking back into range rejoins on the same tick the bar is refreshed.
                    boolean sameDimension = serverPlayer.level().dimension().equals(entity.level().dimension());
                    boolean withinDistance = distance <= DISTANCE_THRESHOLD;

                    if (sameDimension && withinDistance) {
                        bossBar.addPlayer(serverPlayer);
                    }
                }
            }
        }
    }

    // 玩家切换维度处理
    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // 从所有血条中移除玩家
            for (ServerBossEvent bossBar : bossBars.values()) {
                // The player is not re-added here; the next tick's range check adds them back to
                // bars near their new position.
                bossBar.removePlayer(serverPlayer);
            }
        }
    }

    // 实体死亡事件处理
    @SubscribeEvent
    public void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            // 移除血条
            removeBossBar(mob);
        }
    }

    // 服务器关闭事件处理
    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        clearAllBossBars();
    }

    // 难度变更事件处理
    @SubscribeEvent
    public void onDifficultyChange(DifficultyChangeEvent event) {
        // 当难度变为和平时清除所有Boss血条
        if (event.getDifficulty() == Difficulty.PEACEFUL) {
            LOGGER.info("检测到难度变为和平，清除所有Boss血条");
            clearAllBossBars();
        }
    }

    // 实体移除事件处理
    @SubscribeEvent
    public void onEntityRemove(EntityLeaveLevelEvent event) {
        Entity entity = event.getEntity();
        // Leaving the level also happens when a mob is unloaded, so its bar goes even if the mob
        // never dies.
        if (entity instanceof Mob mob) {
            // 移除血条
            removeBossBar(mob);
        }
    }
}
