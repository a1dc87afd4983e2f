// Stand-in for the mods' own jars as packs (the game's mod loader can't be had here): the assets/ and data/ folders of every classpath root.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

public class ClasspathPackResources implements PackResources {

    // the assets/ (or data/) folder of each classpath root that has one
    private static List<Path> roots(PackType type) {
        List<Path> roots = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClasspathPackResources.class.getClassLoader().getResources(type.m_10305_());
            while (urls.hasMoreElements()) {
                URI uri = urls.nextElement().toURI();
                if ("jar".equals(uri.getScheme())) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
                }
                roots.add(Path.of(uri));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    /**
     * Always null, so root files such as pack.mcmeta or pack.png can't be opened here; the game's
     * packs return a supplier when such a root file exists.
     */
    @Override public IoSupplier<InputStream> m_8017_(String... path) { return null; }

    @Override public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
        for (Path root : roots(type)) {
            Path file = root.resolve(location.m_135827_()).resolve(location.m_135815_());
            if (Files.isRegularFile(file)) return () -> Files.newInputStream(file);
        }
        return null;
    }

    @Override public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
        for (Path root : roots(type)) {
            Path base = root.resolve(namespace);
            Path folder = base.resolve(path);
            if (!Files.isDirectory(folder)) continue;
            try (Stream<Path> files = Files.walk(folder)) {
                files.filter(Files::isRegularFile).forEach(file -> {
                    String relative = base.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                    output.accept(new ResourceLocation(namespace, relative), () -> Files.newInputStream(file));
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override public Set<String> m_5698_(PackType type) {
        Set<String> namespaces = new LinkedHashSet<>();
        for (Path root : roots(type)) {
            try (Stream<Path> children = Files.list(root)) {
                children.filter(Files::isDirectory).forEach(dir -> namespaces.add(dir.getFileName().toString().replace("/", "")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return namespaces;
    }

    /**
     * Always null, so no pack.mcmeta section is ever read; the game's packs parse the named
     * section from pack.mcmeta when it is there.
     */
    @Override public <T> T m_5550_(MetadataSectionSerializer<T> serializer) { return null; }
    @Override public String m_5542_() { return "mod_resources"; }
    @Override public void close() {}
}
