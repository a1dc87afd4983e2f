// Stand-in for Minecraft's MultiPackResourceManager (the game can't be had here): packs of one type in order, a later pack's file overriding an earlier one's.
package net.minecraft.server.packs.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.ClasspathPackResources;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;

public class MultiPackResourceManager implements ResourceManager {
    private final PackType type;
    private final List<PackResources> packs;

    public MultiPackResourceManager(PackType type, List<PackResources> packs) { this.type = type; this.packs = List.copyOf(packs); }

    // for the start: the mods' own resources (the classpath) first, then the packs the pack finders offered
    public static MultiPackResourceManager withModResources(PackType type, List<Pack> found) {
        List<PackResources> packs = new ArrayList<>();
        packs.add(new ClasspathPackResources());
        for (Pack pack : found) packs.add(pack.m_247687_());
        return new MultiPackResourceManager(type, packs);
    }

    @Override public Optional<Resource> m_213713_(ResourceLocation location) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            IoSupplier<java.io.InputStream> file = packs.get(i).m_214146_(type, location);
            if (file != null) return Optional.of(new Resource(packs.get(i), file));
        }
        return Optional.empty();
    }

    @Override public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        // A HashMap, so the listing comes in no set order; the game returns it sorted by location.
        Map<ResourceLocation, Resource> found = new HashMap<>();
        for (PackResources pack : packs) {
            for (String namespace : pack.m_5698_(type)) {
                pack.m_8031_(type, namespace, path, (location, file) -> {
                    // Companion .mcmeta files pass through as entries when the filter accepts
                    // them; the game keeps them out and attaches them as metadata.
                    if (filter.test(location)) found.put(location, new Resource(pack, file));
                });
            }
        }
        return found;
    }

    @Override public Set<String> m_7536_() {
        Set<String> namespaces = new LinkedHashSet<>();
        for (PackResources pack : packs) namespaces.addAll(pack.m_5698_(type));
        return namespaces;
    }
}
