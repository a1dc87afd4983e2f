// Stand-in for Minecraft's SimpleJsonResourceReloadListener (the game can't be had here): reads <folder>/**.json of the data packs, keyed by id without folder and ".json", and applies the map.
package net.minecraft.server.packs.resources;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) { this.gson = gson; this.directory = directory; }

    @Override public void reload(ResourceManager manager) {
        Map<ResourceLocation, JsonElement> files = new HashMap<>();
        manager.m_214159_(directory, id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring(directory.length() + 1, path.length() - 5));
            try (Reader reader = resource.m_215508_()) {
                files.put(id, gson.fromJson(reader, JsonElement.class));
            } catch (Exception e) { // as the game: a bad file is logged and skipped
                System.err.println("Couldn't parse data file " + id + " from " + file + ": " + e);
            }
        });
        m_5787_(files, manager, new ProfilerFiller() {});
    }

    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler); // apply
}
