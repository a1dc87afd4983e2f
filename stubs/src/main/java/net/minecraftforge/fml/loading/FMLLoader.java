// Stand-in for Forge's FMLLoader (Forge can't be had here): production mode, from system property start.production.
package net.minecraftforge.fml.loading;

public class FMLLoader {
    public static boolean production = !"false".equals(System.getProperty("start.production"));

    public static boolean isProduction() {
        return production;
    }
}
