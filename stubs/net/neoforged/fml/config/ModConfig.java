// Stand-in for FML's ModConfig: a mod's config of one type, read from and written to a TOML file
// in a folder that the host names; each read posts its event on the mod bus.
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type { COMMON }

    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;
    private CommentedFileConfig file;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public String getFileName() {
        return container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Host side: reads the file from the folder (written with the defaults when new), then posts Loading. */
    public void load(Path folder) {
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = CommentedFileConfig.builder(folder.resolve(getFileName()), TomlFormat.instance())
                .sync().preserveInsertionOrder().build();
        read();
        container.getEventBus().post(new ModConfigEvent.Loading(this));
    }

    /** Host side: reads the file again after it was edited, then posts Reloading. */
    public void reload() {
        read();
        container.getEventBus().post(new ModConfigEvent.Reloading(this));
    }

    private void read() {
        file.load();
        spec.setConfig(file);
        file.save();
    }
}
