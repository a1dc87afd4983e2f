package lannerix.sl.epicfight.model.weaponry;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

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
     * Reads every weaponry JSON file again and replaces the old map. A file that can't be read
     * throws, and the old map stays.
     */
    public static void reloadWeaponryParams() {
        Map<ResourceLocation, JsonElement> params = new HashMap<>();
        Minecraft.m_91087_().m_91098_()
                .m_214159_("weaponry", location -> location.m_135815_().endsWith(".json"))
                .forEach((location, resource) -> {
                    try (Reader reader = resource.m_215508_()) {
                        params.put(location, JsonParser.parseReader(reader));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
        weaponryParams = params;
    }
}
