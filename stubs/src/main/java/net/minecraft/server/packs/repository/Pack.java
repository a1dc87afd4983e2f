// Stand-in for Minecraft's Pack (the game can't be had here): a pack offered to the game, made only when it has pack.mcmeta with a "pack" section.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class Pack {
    private static final Logger LOGGER = LoggerFactory.getLogger(Pack.class);
    private static final MetadataSectionSerializer<JsonObject> PACK_SECTION = new MetadataSectionSerializer<>() {
        @Override public String m_7991_() { return "pack"; }
        @Override public JsonObject m_6322_(JsonObject json) { return json; }
    };

    private final String id;
    private final ResourcesSupplier resources;

    private Pack(String id, ResourcesSupplier resources) { this.id = id; this.resources = resources; }

    /**
     * title, required, type, position and source are ignored; the game's Pack keeps them, along
     * with the description and format it reads from the "pack" section, which here is only tested
     * for presence.
     */
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        try (PackResources pack = resources.m_247679_(id)) {
            if (pack.m_5550_(PACK_SECTION) == null) {
                LOGGER.warn("Missing metadata in pack {}", id);
                return null;
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to get pack info for {}", id, e);
            return null;
        }
        return new Pack(id, resources);
    }

    public String m_10446_() { return id; }
    public PackResources m_247687_() { return resources.m_247679_(id); }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources m_247679_(String id);
    }

    public enum Position { TOP, BOTTOM }
}
