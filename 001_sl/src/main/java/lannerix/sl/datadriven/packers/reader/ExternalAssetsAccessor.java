/*
 * Serves the entries of a zip archive through the PackResources methods. Each lookup turns a pack
 * type, namespace and path into an entry name of the form prefix/namespace/path, then returns a
 * supplier that opens that entry from the one ZipFile opened in the constructor. Listed namespaces
 * pass through mapNamespace, and looked-up ones through archiveNamespace, so a subclass can rename
 * them; the two must undo each other or listed namespaces will not resolve. The archive stays open
 * until close, and suppliers handed out before then read from it.
 */
package lannerix.sl.datadriven.packers.reader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * A .zip or .jar file read as a pack: its pack.mcmeta and the entries under assets/ (or data/ for
 * the data reader). Subclasses may serve a namespace under another name through mapNamespace.
 */
public class ExternalAssetsAccessor implements PackResources {
    private final ZipFile zipFile;
    /**
     * The archive's file name, such as extra.zip, is the id m_5542_ returns.
     */
    private final String packId;

    public ExternalAssetsAccessor(File file) throws IOException {
        this.zipFile = new ZipFile(file);
        this.packId = file.getName();
    }

    /**
     * The namespace the game sees for a namespace of the archive; null leaves it out.
     */
    protected String mapNamespace(String archiveNamespace) {
        return archiveNamespace;
    }

    /**
     * The namespace of the archive that is served as the given one.
     */
    protected String archiveNamespace(String namespace) {
        return namespace;
    }

    private IoSupplier<InputStream> entry(String name) {
        ZipEntry entry = zipFile.getEntry(name);
        // Null when the archive has no such entry; otherwise each call of the supplier opens a new
        // stream on that entry.
        return entry == null ? null : () -> zipFile.getInputStream(entry);
    }

    @Override
    public IoSupplier<InputStream> m_8017_(String... path) {
        // Parts are joined with slashes, so ("a", "b.json") looks up entry a/b.json.
        return entry(String.join("/", path));
    }

    @Override
    public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
        return entry(type.m_10305_() + "/" + archiveNamespace(location.m_135827_()) + "/" + location.m_135815_());
    }

    @Override
    public void m_8031_(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
        // Every call scans all entries of the archive. With prefix T/ns/ and path models, entry
        // T/ns/models/x.json is reported as models/x.json under the namespace the caller asked
        // for. Directories and anything outside T/ns/models/ are skipped.
        String prefix = type.m_10305_() + "/" + archiveNamespace(namespace) + "/";
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            if (entry.isDirectory() || !name.startsWith(prefix + path + "/")) continue;
            output.accept(new ResourceLocation(namespace, name.substring(prefix.length())), () -> zipFile.getInputStream(entry));
        }
    }

    @Override
    public Set<String> m_5698_(PackType type) {
        Set<String> namespaces = new HashSet<>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            // Needs three or more parts, so only names with something below the namespace folder
            // count. T/ns/x.json gives 3 parts, while the directory entry T/ns/ splits into just 2
            // because split drops the trailing empty string.
            String[] parts = entries.nextElement().getName().split("/");
            if (parts.length > 2 && parts[0].equals(type.m_10305_())) {
                String namespace = mapNamespace(parts[1]);
                if (namespace != null) namespaces.add(namespace);
            }
        }
        return namespaces;
    }

    @Override
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
        IoSupplier<InputStream> metadata = m_8017_("pack.mcmeta");
        if (metadata == null) return null;
        // Null when there is no pack.mcmeta or it lacks the serializer's section key; malformed
        // JSON or a non-object top level throws from Gson.
        try (Reader reader = new InputStreamReader(metadata.m_247737_(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            return json.has(serializer.m_7991_()) ? serializer.m_6322_(json.getAsJsonObject(serializer.m_7991_())) : null;
        }
    }

    @Override
    public String m_5542_() {
        return packId;
    }

    @Override
    public void close() {
        try {
            // An IOException from closing is dropped, so close never throws it.
            zipFile.close();
        } catch (IOException ignored) {
        }
    }
}
