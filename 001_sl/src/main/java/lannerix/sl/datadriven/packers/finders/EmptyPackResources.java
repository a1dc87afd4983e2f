/*
 * Implements PackResources as a pack that holds nothing. Every lookup finds no data, and only the
 * name passed to the constructor is reported back, so it can sit where a pack is expected without
 * touching any file.
 */
package lannerix.sl.datadriven.packers.finders;

import java.io.InputStream;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * A pack with nothing in it, under the given name: the stand-in for a file that can't be opened.
 */
public class EmptyPackResources implements PackResources {
    private final String name;

    public EmptyPackResources(String name) {
        this.name = name;
    }

    @Override
    public IoSupplier<InputStream> m_8017_(String... path) {
        // Null for any path, the same answer ExternalAssetsAccessor gives for an absent entry.
        return null;
    }

    @Override
    public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
        return null;
    }

    /**
     * Hands nothing to the output, so a listing over this pack yields no resources.
     */
    @Override
    public void m_8031_(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
    }

    @Override
    public Set<String> m_5698_(PackType type) {
        // An immutable empty set, with no namespaces for any type.
        return Set.of();
    }

    @Override
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
        return null;
    }

    @Override
    public String m_5542_() {
        return name;
    }

    @Override
    public void close() {
    }
}
