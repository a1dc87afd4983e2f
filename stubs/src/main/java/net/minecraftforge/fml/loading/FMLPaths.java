// Stand-in for Forge's FMLPaths (Forge can't be had here): the game folder, from system property start.gameDir.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    public Path get() {
        return Path.of(System.getProperty("start.gameDir", ".")).toAbsolutePath().normalize();
    }
}
