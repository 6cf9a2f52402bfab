package cyreto;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

//模组主类，由NeoForge在加载时构造
@Mod(Custom100DayBoss.MODID)
public class Custom100DayBoss {
    public static final String MODID = "custom_100day_boss";

    public Custom100DayBoss(IEventBus modEventBus, ModContainer modContainer) {
        // Config's static onLoad and onReload listen on the mod bus.
        modEventBus.register(Config.class);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Each handler registers itself on NeoForge.EVENT_BUS.
        new BossBarHandler();
        new BossSpawner();

        // 配置界面只存在于客户端
        if (FMLEnvironment.dist.isClient()) {
            Config.registerConfigGui();
        }
    }
}
