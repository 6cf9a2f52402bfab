/*
 * Defines the mod's boss settings as a NeoForge config spec and exposes the live values through
 * one static CommonConfig. The static initializer runs the builder once, which calls
 * CommonConfig's constructor to declare each key under the boss_spawn section and returns both the
 * value holder and the spec. Getters add defaults and range clamps on top of the stored values.
 * Setters and BossConfigScreen write through the same holders and persist with SPEC.save, and
 * registerConfigGui hooks that screen into the mod's config entry.
 */
package cyreto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

//用于存储和管理模组的配置选项
public class Config
{
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Every holder field is bound in the constructor, so it reads and writes the key it declared
     * in the spec built by the static block.
     */
    public static class CommonConfig {
        public final ModConfigSpec.ConfigValue<List<String>> bossEntities;
        public final ModConfigSpec.IntValue daysInterval;
        public final ModConfigSpec.BooleanValue enabled;
        public final ModConfigSpec.IntValue bossCount; // 每次生成的Boss数量
        public final ModConfigSpec.BooleanValue glowingEffect; // Boss发光效果
        public final ModConfigSpec.BooleanValue bossBar; // Boss血条

        // 添加最大值和最小值常量（使用final而非static）
        public final int minInterval = 5;
        /**
         * Instance initializers run before the constructor body, so the comment strings and
         * defineInRange calls below can read these bounds; BossConfigScreen and getSafeBossCount
         * use the same values.
         */
        public final int maxInterval = 100;
        public final int minBossCount = 1;
        public final int maxBossCount = 10;

        /**
         * push and pop bracket every define call, so each key sits inside the boss_spawn section
         * with its default, translation key and comment.
         */
        public CommonConfig(ModConfigSpec.Builder builder) {
            //进入boss_spawn配置节
            builder.comment("Boss spawning configuration that occurs at specified intervals",
                            "中文注释：每隔指定天数生成BOSS的配置")
                    .translation("config.custom_100day_boss.title")
                    .push("boss_spawn");

            // 基础开关
            enabled = builder
                    .comment("Enable/disable boss spawning functionality",
                            "If disabled, no bosses will be spawned",
                            "中文注释：是否启用Boss生成功能")
                    .translation("config.custom_100day_boss.enabled")
                    .define("enabled", true);

            builder.comment(""); // 空行分隔

            // 要生成的Boss列表
            bossEntities = builder
                    .comment("List of entity registry names (e.g. \"minecraft:zombie\", \"minecraft:creeper\")",
                            "Bosses will be spawned in the order of this list, cycling through each interval",
                            "Default: [minecraft:zombie, minecraft:creeper, minecraft:drowned, minecraft:husk, minecraft:skeleton, minecraft:piglin, minecraft:spider, minecraft:slime, minecraft:ravager, minecraft:wither]",
                            "中文注释：实体注册名列表（例如: \"minecraft:zombie\", \"minecraft:creeper\"）。将按照列表顺序轮流生成",
                            "默认值: [minecraft:zombie, minecraft:creeper, minecraft:drowned, minecraft:husk, minecraft:skeleton, minecraft:piglin, minecraft:spider, minecraft:slime, minecraft:ravager, minecraft:wither]")
                    .translation("config.custom_100day_boss.entities")
                    .define("entities", new ArrayList<>(Arrays.asList(
                            "minecraft:zombie",
                            "minecraft:creeper",
                            "minecraft:drowned",
                            "minecraft:husk",
                            "minecraft:skeleton",
                            "minecraft:piglin",
                            "minecraft:spider",
                            "minecraft:slime",
                            "minecraft:ravager",
                            "minecraft:wither")));

            builder.comment(""); // 空行分隔

            // 生成间隔天数
            daysInterval = builder
                    .comment("Number of days between boss spawns (min:" + minInterval + ", max:" + maxInterval + ", default:10)",
                            "This determines how frequently bosses will spawn",
                            "中文注释：每次Boss生成之间的天数（最小值:" + minInterval + ", 最大值:" + maxInterval + ", 默认值:10）")
                    .translation("config.custom_100day_boss.interval")
                    .defineInRange("days_interval", 10, minInterval, maxInterval);

            builder.comment(""); // 空行分隔

            // Boss生成数量
            bossCount = builder
                    .comment("Number of bosses to spawn per event (min:" + minBossCount + ", max:" + maxBossCount + ", default:1)",
                            "Multiple bosses will be spawned at the same location with small offsets",
                            "中文注释：每次事件生成的Boss数量（最小值:" + minBossCount + ", 最大值:" + maxBossCount + ", 默认值:1）")
                    .translation("config.custom_100day_boss.count")
                    .defineInRange("boss_count", 1, minBossCount, maxBossCount);

            builder.comment(""); // 空行分隔

            // Boss发光效果开关
            glowingEffect = builder
                    .comment("Add glowing effect to spawned bosses",
                            "This makes bosses visible through walls",
                            "中文注释：是否为生成的Boss添加发光效果")
                    .translation("config.custom_100day_boss.glowing_effect")
                    .define("glowing_effect", true);

            builder.comment(""); // 空行分隔

            // Boss血条开关
            bossBar = builder
                    .comment("Add health bar to spawned bosses",
                            "Note: This does not affect bosses that already have a native health bar",
                            "中文注释：是否为生成的Boss添加血条（对已有血条的Boss无效）")
                    .translation("config.custom_100day_boss.boss_bar")
                    .define("boss_bar", true);

            //退出配置节
            builder.pop();
        }

        // 安全获取Boss实体列表
        public List<String> getSafeEntities() {
            // Falls back to a fresh copy of the same ten ids declared as the default above, so
            // this never returns null or an empty list.
            List<String> entities = bossEntities.get();
            if (entities == null || entities.isEmpty()) {
                // 返回默认的Boss列表
                return new ArrayList<>(Arrays.asList(
                        "minecraft:zombie",
                        "minecraft:creeper",
                        "minecraft:drowned",
                        "minecraft:husk",
                        "minecraft:skeleton",
                        "minecraft:piglin",
                        "minecraft:spider",
                        "minecraft:slime",
                        "minecraft:ravager",
                        "minecraft:wither"
                ));
            }
            return entities;
        }

        // 安全获取天数间隔
        public int getSafeInterval() {
            Integer value = daysInterval.get();
            // Unboxing a null would throw, hence the explicit fallback of 10, matching the spec
            // default.
            return value != null ? value : 10; // 默认为10天
        }

        // 安全获取Boss数量
        public int getSafeBossCount() {
            Integer value = bossCount.get();
            if (value == null) {
                return 1; // 默认为1个Boss
            }
            // 确保Boss数量在有效范围内
            if (value < minBossCount) return minBossCount;
            if (value > maxBossCount) return maxBossCount;
            return value;
        }

        // 安全获取Boss发光效果开关
        public boolean getGlowingEffect() {
            Boolean value = glowingEffect.get();
            return value != null ? value : true; // 默认为true
        }

        // 安全获取Boss血条开关
        public boolean getBossBar() {
            Boolean value = bossBar.get();
            // Same null fallback as the other switches; true matches the declared default.
            return value != null ? value : true; // 默认为true
        }

        // 安全获取是否启用
        public boolean isEnabled() {
            Boolean value = enabled.get();
            return value != null ? value : true; // 默认为true
        }

        // 设置是否启用
        public void setEnabled(boolean value) {
            enabled.set(value);
            // Persists at once, whereas the config screen sets several values and then saves them
            // together.
            SPEC.save();
        }
    }

    public static final CommonConfig COMMON;
    public static final ModConfigSpec SPEC;

    //初始化静态字段,创建配置对象COMMON和配置规范SPEC
    static {
        // configure runs CommonConfig's constructor on the builder, then builds the spec from what
        // it declared and pairs the two.
        Pair<CommonConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(CommonConfig::new);
        COMMON = specPair.getLeft();
        SPEC = specPair.getRight();
    }
    //用于在配置文件加载时输出相关信息
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent)
    {
        // Only logs the file name of the config that was read.
        LOGGER.info("Loaded {} config file", configEvent.getConfig().getFileName());
    }
    //用于在配置文件重载时输出相关信息
    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent)
    {
        LOGGER.info("{} config just got changed on the file system!", configEvent.getConfig().getFileName());
    }

    //注册配置界面
    public static void registerConfigGui() {
        // The factory ignores the client instance and passes the current screen to
        // BossConfigScreen as its parent, so a successful save returns there.
        ModLoadingContext.get().registerExtensionPoint(
                IConfigScreenFactory.class,
                () -> (minecraft, screen) -> new BossConfigScreen(screen)
        );
    }
}
