package lannerix.sl.library.util.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class BuildPathOrFile {

    /**
     * Creates the folder and its parents when they are missing.
     */
    public static void buildPathFolder(Path folder) {
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
