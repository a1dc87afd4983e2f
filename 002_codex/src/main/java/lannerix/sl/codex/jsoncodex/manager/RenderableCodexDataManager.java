package lannerix.sl.codex.jsoncodex.manager;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Reads the weapon and item codex files, data/<namespace>/codex/renderable/<item>.json, keyed by the item's id.
 * A new instance is made on every reload, so the last read map is kept statically and swapped whole.
 */
public class RenderableCodexDataManager extends SimpleJsonResourceReloadListener {
    public static volatile Map<ResourceLocation, JsonElement> DATA = Map.of();

    public RenderableCodexDataManager() {
        super(new Gson(), "codex/renderable");
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        DATA = Map.copyOf(files);
    }
}
