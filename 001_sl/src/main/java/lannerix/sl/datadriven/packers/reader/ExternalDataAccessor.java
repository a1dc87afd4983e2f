package lannerix.sl.datadriven.packers.reader;

import java.io.File;
import java.io.IOException;

/**
 * A .zip or .jar file read as a data pack: its pack.mcmeta and its data/ entries.
 */
public class ExternalDataAccessor extends ExternalAssetsAccessor {
    public ExternalDataAccessor(File file) throws IOException {
        super(file);
    }
}
