// Stand-in for Forge's ModList (Forge can't be had here): ids of the started @Mod classes plus start.mods / Launcher.addMod.
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> ids = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        if (ids.contains(modId)) return true;
        return Arrays.asList(System.getProperty("start.mods", "").split(",")).contains(modId);
    }
}
