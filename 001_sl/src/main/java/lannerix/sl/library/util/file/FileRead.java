package lannerix.sl.library.util.file;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileRead {
    private static final String REDIRECTED = "redirected_";

    /**
     * The pack's title: the file name without its extension.
     */
    public static String processFileName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The first namespace under assets/ or data/ of the archive, with a "redirected_" prefix taken
     * off; null when there is none or the file can't be read.
     */
    public static String extractFileModId(File file) {
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String[] parts = entries.nextElement().getName().split("/");
                if (parts.length < 3 || !(parts[0].equals("assets") || parts[0].equals("data"))) continue;
                String namespace = parts[1];
                return namespace.startsWith(REDIRECTED) ? namespace.substring(REDIRECTED.length()) : namespace;
            }
        } catch (IOException ignored) {
        }
        return null;
    }
}
