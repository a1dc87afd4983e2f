package lannerix.sl.epicfight.packers.reader;

import java.io.File;
import java.io.IOException;

import lannerix.sl.datadriven.packers.reader.ExternalAssetsAccessor;

/**
 * A .jar file read as a pack, as it is. The mod id is the namespace FileRead found in it.
 */
public class EpicFightAssetsAccessor extends ExternalAssetsAccessor {
    public EpicFightAssetsAccessor(File file, String modId) throws IOException {
        super(file);
    }
}
