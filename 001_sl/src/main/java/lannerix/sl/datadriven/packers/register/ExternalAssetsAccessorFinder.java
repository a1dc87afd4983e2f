/*
 * Registers every regular file found directly in the game directory's data_driven/resourcepacks
 * folder as a client resource pack. When AddPackFindersEvent fires on the mod bus,
 * onAddPackFinders returns early for any pack type other than CLIENT_RESOURCES. Otherwise it lists
 * the folder, builds one Pack per file and adds a repository source offering that pack. The pack's
 * contents come from packSupplier, which opens the file through ExternalAssetsAccessor only when
 * the supplier is called, and falls back to an EmptyPackResources when that throws IOException.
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
import lannerix.sl.datadriven.packers.reader.ExternalAssetsAccessor;
import lannerix.sl.library.core.exceptions.PackerFinderException;
import lannerix.sl.library.util.file.FileRead;

/**
 * Register all extra assets for custom resource pack
 */
public class ExternalAssetsAccessorFinder {
    /**
     * Event for register resourcepacks to the game's options.
     *
     * @param event the resourcepack finders event
     */
    @SubscribeEvent
    public static void onAddPackFinders(final AddPackFindersEvent event) {
        // solo pack de clientes
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
        // The path is resolved against the game directory on each event, giving
        // <gamedir>/data_driven/resourcepacks.
        Path resourcePath = FMLPaths.GAMEDIR.get().resolve("data_driven/resourcepacks");
        File rootPackFile = resourcePath.toFile();
        // A missing folder, or a plain file at this path, is not treated as an error: the method
        // logs a warning and registers nothing.
        if (!rootPackFile.exists() || !rootPackFile.isDirectory()) {
            DataDrivenExtension.LOGGER.warn("[Asset Finder] Directory not found: {}", rootPackFile.getAbsolutePath());
            return;
        }
        // list files and subfolders on root
        File[] files = rootPackFile.listFiles();
        // listFiles returns null when the directory can't be read
        if (files == null) {
            DataDrivenExtension.LOGGER.error("[Asset Finder] Error listing files in: {}", rootPackFile.getAbsolutePath());
            return;
        }

        // Only the top level is scanned. A file such as foo.zip becomes a pack, while a subfolder
        // bar/ and everything inside it is skipped.
        for (File file : files) {
            // solo manejamos archivos
            if(!file.isFile()) continue;
            try {
                String packFormatted = FileRead.processFileName(file);
                // The pack id is "external:" plus the file name, for example "external:foo.zip".
                // The title is the processed name styled light purple and bold. The supplier is
                // only stored here, not called.
                Pack pack = Pack.m_245429_(
                        "external:" + file.getName(),
                        Component.m_237113_(packFormatted).m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD),
                        true,
                        packSupplier(file),
                        event.getPackType(),
                        Pack.Position.TOP,
                        PackSource.f_10528_
                );
                // A file for which no Pack is produced is skipped silently, without the success
                // log.
                if (pack != null) {
                    // Each file gets its own repository source, and that source offers only this
                    // pack.
                    event.addRepositorySource(packs -> packs.accept(pack));
                    DataDrivenExtension.LOGGER.info("[Asset Finder] Package successfully registered: {}", file.getName());
                }
            }catch (Exception e) {
                // Catching per file keeps one failing file from stopping registration of the rest.
                DataDrivenExtension.LOGGER.error("[Asset Finder] Failure to register resources: {}", file.getName(), e);
            }
        }
    }

    /**
     * The lambda ignores its path argument and builds a new ExternalAssetsAccessor each time it
     * runs.
     */
    private static Pack.@NotNull ResourcesSupplier packSupplier(File file) {
        return path -> {
            try {
                return new ExternalAssetsAccessor(file);
            } catch (IOException e) {
                DataDrivenExtension.LOGGER.fatal("[Lazy Utilities -/- Asset Finder]  Fallo fatal capturado al intentar registrar los activos para: {}", file.getName(), new PackerFinderException(e));
                // The fallback name is built from the File's string form, which is its path.
                return new EmptyPackResources("[Invalid Resources]" + file);
            }
        };
    }
}
