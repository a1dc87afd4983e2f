// Stand-in for Minecraft's Language (the game can't be had here): en_us.json of every namespace under assets/ on the classpath; a missing key is shown as itself.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.ClasspathPackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    /**
     * Loads once, on the first call, and is never replaced; the game's client swaps in a new
     * instance when the language or the resource packs change.
     */
    public static Language m_128107_() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        ClasspathPackResources pack = new ClasspathPackResources();
        for (String namespace : pack.m_5698_(PackType.CLIENT_RESOURCES)) {
            IoSupplier<java.io.InputStream> file = pack.m_214146_(PackType.CLIENT_RESOURCES, new ResourceLocation(namespace, "lang/en_us.json"));
            if (file == null) continue;
            try (Reader reader = new InputStreamReader(file.m_247737_(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) entries.put(e.getKey(), e.getValue().getAsString());
            } catch (IOException | RuntimeException e) {
                System.err.println("Can't read lang file of " + namespace + ": " + e);
            }
        }
    }

    public String m_6834_(String key) { return entries.getOrDefault(key, key); }
}
