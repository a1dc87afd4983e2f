// Stand-in for Epic Fight's StaticAnimation (the mod can't be had here): an animation and the resource it is read from.
package yesman.epicfight.api.animation.types;

import net.minecraft.resources.ResourceLocation;

public class StaticAnimation {
    private ResourceLocation resourceLocation;

    public StaticAnimation setResourceLocation(String namespace, String path) {
        this.resourceLocation = ResourceLocation.fromNamespaceAndPath(namespace, path);
        return this;
    }
}
