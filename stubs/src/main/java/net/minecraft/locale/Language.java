// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

/** en_us: every assets/<namespace>/lang/en_us.json on the classpath, read once per namespace. */
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, Map<String, String>> byNamespace = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public synchronized String getOrDefault(String key) {
        // Keys read "kind.namespace.rest", or "kind.rest" for the game's own.
        String[] parts = key.split("\\.");
        // Only en_us is read, and only from the key's second part's namespace and minecraft's; the
        // game loads every namespace for the chosen language.
        for (String namespace : new String[]{parts.length > 2 ? parts[1] : "minecraft", "minecraft"}) {
            String text = byNamespace.computeIfAbsent(namespace, Language::load).get(key);
            if (text != null) return text;
        }
        return key;
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> lines = new HashMap<>();
        try {
            Enumeration<URL> files = Language.class.getClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject()
                            .entrySet().forEach(e -> lines.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
