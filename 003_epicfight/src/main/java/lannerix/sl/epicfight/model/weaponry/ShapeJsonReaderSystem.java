package lannerix.sl.epicfight.model.weaponry;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import lannerix.sl.epicfight.SLMEpicFightMod;

/**
 * The weaponry files of the client resources: every JSON file under weaponry/, by its id.
 * Registered on the Forge bus by SLMEpicFightMod.
 */
public class ShapeJsonReaderSystem {

    private static Map<ResourceLocation, JsonElement> weaponryParams = Map.of();

    public static Map<ResourceLocation, JsonElement> getWeaponryParams() {
        return weaponryParams;
    }

    /**
     * Reads every weaponry JSON file again and replaces the old map. A file that can't be read or
     * parsed is logged and left out.
     */
    public static void reloadWeaponryParams() {
        Map<ResourceLocation, JsonElement> params = new HashMap<>();
        Minecraft.m_91087_().m_91098_()
                .m_214159_("weaponry", location -> location.m_135815_().endsWith(".json"))
                .forEach((location, resource) -> {
                    try (Reader reader = resource.m_215508_()) {
                        params.put(location, JsonParser.parseReader(reader));
                    } catch (IOException | JsonParseException e) {
                        SLMEpicFightMod.LOGGER.error("[Weaponry] Skipping {}: {}", location, e.getMessage());
                    }
                });
        weaponryParams = params;
    }
}
