// Stand-in for Minecraft's Component: a literal text, or a translation key with its arguments.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Pattern ENTRY = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"");

    private final String text;
    private final Object[] args; // null for a literal

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** A key with no loaded text shows as the key itself, as in the game. */
    public String getString() {
        return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args);
    }

    /** Host side: reads a mod's assets/<modid>/lang/en_us.json (a flat map of plain strings). */
    public static void loadLanguage(String modId) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (in == null) return;
            Matcher entry = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (entry.find()) LANGUAGE.put(entry.group(1), entry.group(2));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
