// Stand-in for Forge's ForgeRegistry (Forge can't be had here): the map behind IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.List;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import net.minecraft.resources.ResourceLocation;

/**
 * An unknown key gives null in this stub, whereas Forge's defaulted registries, items among them,
 * return their default entry.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final BiMap<ResourceLocation, V> entries = Maps.synchronizedBiMap(HashBiMap.create());

    @Override
    public void register(ResourceLocation key, V value) {
        entries.put(key, value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return entries.inverse().get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        return List.copyOf(entries.values());
    }
}
