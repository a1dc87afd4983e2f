/*
 * Registers every regular file directly inside the game directory's data_driven/datapacks folder
 * as a server data pack. onAddPackFinders ignores events whose pack type isn't SERVER_DATA, then
 * lists the folder and builds one Pack per file. Each pack's contents come lazily from
 * packSupplier, which opens the file through ExternalDataAccessor only when invoked. On
 * IOException the supplier falls back to an EmptyPackResources, so a broken file yields an empty
 * pack rather than an exception.
 */
package lannerix.sl.datadriven.packers.register;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.datadriven.DataDrivenExtension;
import lannerix.sl.datadriven.packers.finders.EmptyPackResources;
import lannerix.sl.datadriven.packers.reader.ExternalDataAccessor;
import lannerix.sl.library.core.exceptions.PackerFinderException;
import lannerix.sl.library.util.file.FileRead;

/**
 * Register all extra data for custom data pack
 */
public class ExternalDataAccessorFinder {
    /**
     * Event for register datapacks to the game.
     *
     * @param event the pack finders event
     */
    @SubscribeEvent
    public static void onAddPackFinders(final AddPackFindersEvent event) {
        // solo packs de datos
        if (event.getPackType() != PackType.SERVER_DATA) return;
        // The path resolves against the game directory, giving <gamedir>/data_driven/datapacks.
        Path resourcePath = FMLPaths.GAMEDIR.get().resolve("data_driven/datapacks");
        File rootPackFile = resourcePath.toFile();
        // A missing folder, or a non-directory at this path, only logs a warning; no data packs
        // are registered.
        if (!rootPackFile.exists() || !rootPackFile.isDirectory()) {
            DataDrivenExtension.LOGGER.warn("[Data Finder] Directory not found: {}", rootPackFile.getAbsolutePath());
            return;
        }
        // list files and subfolders on root
        File[] files = rootPackFile.listFiles();
        // listFiles returns null when the directory can't be read
        if (files == null) {
            DataDrivenExtension.LOGGER.error("[Data Finder] Error listing files in: {}", rootPackFile.getAbsolutePath());
            return;
        }
        // Only top-level files are used. Subfolders are skipped, not recursed into.
        for (File file : files) {
            // solo manejamos archivos
            if (!file.isFile()) continue;
            try {
                String packFormatted = FileRead.processFileName(file);
                // The id is "§6external:" plus the file name, for example "§6external:foo.zip",
                // which keeps it distinct from the assets finder's ids. The title is the processed
                // name in gold and bold.
                Pack pack = Pack.m_245429_(
                        "§6external:" + file.getName(),
                        Component.m_237113_(packFormatted).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                        true,
                        packSupplier(file),
                        event.getPackType(),
                        Pack.Position.TOP,
                        PackSource.f_10528_
                );

                // A null result is skipped without the success log.
                if (pack != null) {
                    // Each registered file gets its own repository source offering only that pack.
                    event.addRepositorySource(packs -> packs.accept(pack));
                    DataDrivenExtension.LOGGER.info("[Data Finder] Package successfully registered: {}", file.getName());
                }
            }catch(Exception e) {
                // The catch is per file, so a failure is logged and the loop moves on to the next
                // file.
                DataDrivenExtension.LOGGER.error("[Data Finder] Failure to register data: {}", file.getName(), e);
            }
        }
    }
    /**
     * Called once per file at registration time. The returned lambda ignores its path argument and
     * builds a new ExternalDataAccessor on every call.
     */
    private static Pack.@NotNull ResourcesSupplier packSupplier(File file) {
        return path -> {
            try {
                return new ExternalDataAccessor(file);
            } catch (IOException e) {
                DataDrivenExtension.LOGGER.fatal("[Lazy Utilities -/- Data Finder]  Fallo fatal capturado al intentar registrar los datos para: {}", file.getName(), new PackerFinderException(e));
                // The fallback is named with the file name only, for example "[Invalid
                // Data]foo.zip".
                return new EmptyPackResources("[Invalid Data]" + file.getName());
            }
        };
    }
}
