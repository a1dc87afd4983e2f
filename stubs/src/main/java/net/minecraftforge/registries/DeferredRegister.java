// Stand-in for Forge's DeferredRegister (Forge can't be had here): a mod's entries of one registry, registered on its mod bus.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public final ResourceLocation registryName;
    public final String modId;

    private DeferredRegister(ResourceLocation registryName, String modId) {
        this.registryName = registryName;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ResourceLocation registryName, String modId) {
        return new DeferredRegister<>(registryName, modId);
    }

    // Entries would be registered here; the callers add none.
    public void register(IEventBus modBus) {
    }
}
