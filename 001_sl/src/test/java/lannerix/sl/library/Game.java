/*
 * Starts the library through Launcher with a game folder and captures one class's log lines for
 * assertions. start creates the temporary folder only while gameDir is null, so later starts, or a
 * test that sets gameDir first, reuse the same folder with its config and packs. logOf records
 * only lines logged after it is called.
 */
package lannerix.sl.library;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.Property;

import stubs.Launcher;

/**
 * Starts sl_library through the start in a new game folder, and records what a log4j logger writes.
 */
public final class Game {
    public static Path gameDir;

    public static Launcher start() {
        try {
            if (gameDir == null) gameDir = Files.createTempDirectory("game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set before Launcher.start so the start works in this folder.
        System.setProperty("start.gameDir", gameDir.toString());
        return Launcher.start("lannerix.sl.library.core.SLLibrary");
    }

    /** The messages that the logger of the given class writes from now on, INFO and above. */
    public static List<String> logOf(Class<?> type) {
        List<String> lines = new CopyOnWriteArrayList<>();
        Configurator.setLevel(type.getName(), Level.INFO);
        Logger logger = (Logger) LogManager.getLogger(type);
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                // Each line is the level name, a space, then the formatted message, so an INFO
                // message x becomes "INFO x".
                lines.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        logger.addAppender(appender);
        return lines;
    }
}
