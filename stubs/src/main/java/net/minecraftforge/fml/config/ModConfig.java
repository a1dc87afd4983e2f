// Stand-in for Forge's ModConfig (Forge can't be had here): only its Type is used.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
