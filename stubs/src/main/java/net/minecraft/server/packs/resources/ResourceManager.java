// Stand-in for Minecraft's ResourceManager (the game can't be had here): finds files across the loaded packs.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> m_213713_(ResourceLocation location);
    Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);
    Set<String> m_7536_();
}
