/*
 * Stand-in for Minecraft 1.20.1's I18n: translations from every assets/<namespace>/lang/en_us.json
 * on the classpath, read with gson on first use.
 */
package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.Util;

public final class I18n {
    private static Map<String, String> language;

    private I18n() {}

    /** get: the translation of the key, or the key itself when there is none. */
    public static synchronized String m_118938_(String key) {
        if (language == null) language = load();
        return language.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        for (String path : Util.listResources("assets")) {
            if (!path.matches("assets/[^/]+/lang/en_us\\.json")) continue;
            try (Reader r = new InputStreamReader(Util.openResource(path), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet())
                    out.put(e.getKey(), e.getValue().getAsString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
