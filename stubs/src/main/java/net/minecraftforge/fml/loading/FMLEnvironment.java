// Stand-in for Forge's FMLEnvironment (Forge can't be had here): the physical side, from system property start.dist.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.valueOf(System.getProperty("start.dist", "CLIENT"));
}
