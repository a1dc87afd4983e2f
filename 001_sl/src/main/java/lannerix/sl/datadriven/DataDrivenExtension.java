package lannerix.sl.datadriven;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The data-driven packs: packs read from the data_driven folder of the game.
 */
public class DataDrivenExtension {
    public static final Logger LOGGER = LogManager.getLogger(DataDrivenExtension.class);
}
