/*
 * Finds external pack files in the game directory and adds each one as a pack source for the pack
 * type that suits the running side. On each AddPackFindersEvent it first picks between the primary
 * folder and a legacy folder, moving legacy files across when the legacy one is in use. It then
 * walks the primary folder's top-level files. A .zip becomes a pack read through
 * EpicFightAssetsRedirector and a .jar one read through EpicFightAssetsAccessor; packSupplier
 * builds those readers lazily and swaps in EmptyPackResources when they fail to open. Other files,
 * and files whose mod id can't be extracted, are skipped with a log line.
 */
package lannerix.sl.epicfight.packers.register;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.datadriven.packers.finders.EmptyPackResources;
import lannerix.sl.epicfight.SLMEpicFightMod;
import lannerix.sl.epicfight.packers.reader.EpicFightAssetsAccessor;
import lannerix.sl.epicfight.packers.reader.EpicFightAssetsRedirector;
import lannerix.sl.library.core.exceptions.PackerFinderException;
import lannerix.sl.library.util.file.FileRead;

public class EpicFightAssetsAccessorFinder {

    /**
     * Shared static flag set by onAddPackFinders when only the legacy folder holds files; nothing
     * in this class sets it back to false, so once true every later event call also runs the
     * migration step.
     */
    public static boolean isRetroMode = false;

    /**
     * True only for an existing directory with at least one entry. listFiles returns null for a
     * non-directory or a listing error, and the null test comes before the length read so no
     * exception is thrown. Subfolders count as entries here, even though later steps only use
     * plain files.
     */
    public static boolean isValid(File folder) {
        return folder.exists()
                && folder.isDirectory()
                && folder.listFiles() != null
                && folder.listFiles().length > 0;
    }

    /**
     * Migrates all files from a legacy folder to a new primary folder.
     *
     * @param legacyFolder The old folder to move files from.
     * @param primaryFolder The new folder to move files to.
     */
    public static void migrateLegacyToPrimary(File legacyFolder, File primaryFolder) {
        if (!legacyFolder.exists() || !legacyFolder.isDirectory()) {
            return;
        }

        File[] files = legacyFolder.listFiles();
        // A null listing or an empty folder ends the migration before the primary folder is
        // created.
        if (files == null || files.length == 0) {
            return;
        }

        // Ensure the new folder exists
        if (!primaryFolder.exists()) {
            primaryFolder.mkdirs();
        }

        SLMEpicFightMod.LOGGER.warn("[SLM EpicFight] Migrating legacy assets to new folder...");

        // Only top-level plain files move; subfolders in the legacy folder stay where they are.
        for (File file : files) {
            if (file.isFile()) {
                File target = new File(primaryFolder, file.getName());

                // An existing file of the same name in the primary folder wins: the legacy copy
                // stays in place and nothing is overwritten.
                if (target.exists()) {
                    SLMEpicFightMod.LOGGER.warn("[SLM EpicFight] Skipping migration (file already exists): {}", file.getName());
                    continue;
                }

                // renameTo reports failure by returning false rather than throwing, so a failed
                // move is logged and the loop carries on with the next file.
                boolean success = file.renameTo(target);
                if (success) {
                    SLMEpicFightMod.LOGGER.info("[SLM EpicFight] Migrated: {} -> {}", file.getName(), target.getPath());
                } else {
                    SLMEpicFightMod.LOGGER.error("[SLM EpicFight] Failed to migrate: {}", file.getName());
                }
            }
        }

        SLMEpicFightMod.LOGGER.warn("[SLM EpicFight] Legacy migration completed.");
    }


    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {

        // Each side handles one pack type only: a dedicated server reacts to the data-pack event
        // and a client to the resource-pack event, so the folder scan runs once per side.
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            // Server: only needed for DATA packs
            if (event.getPackType() != PackType.SERVER_DATA) return;
        } else {
            // Client: needed for RESOURCES
            if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
        }

        // Both paths sit under the game directory, e.g. <gamedir>/data_driven/slm_epicfight for
        // the primary folder.
        File folder = FMLPaths.GAMEDIR.get().resolve("data_driven/slm_epicfight").toFile();
        File legacyFolder = FMLPaths.GAMEDIR.get().resolve("lazy_utilities/epicfight").toFile();

        // The legacy folder is consulted only when the primary one is missing or empty; a primary
        // folder with any entry takes precedence.
        if (!isValid(folder)) {
            if (isValid(legacyFolder)) {
                SLMEpicFightMod.LOGGER.warn("[SLM EpicFight] Using legacy folder (retro compatibility mode): {}", legacyFolder.getPath());
                isRetroMode = true;
            } else {
                SLMEpicFightMod.LOGGER.warn("[SLM EpicFight] No valid data folder found. Expected at: {}", folder.getPath());
            }
        }

        // Migration moves the legacy files into the primary folder, creating it if needed, so the
        // scan below reads them from there.
        if (isRetroMode) {
            migrateLegacyToPrimary(legacyFolder, folder);
        }

        // The primary folder is checked again because migration may have just created it; if
        // neither folder held files it can still be absent.
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();

            if (files == null) {
                SLMEpicFightMod.LOGGER.error("[Asset Finder] Error listing files in: {}", folder.getAbsolutePath());
                return;
            }

            for (File file : files) {
                if (file.isFile()) {
                    // A file with no extractable mod id is skipped entirely, since the mod id
                    // feeds both the redirect mapping and the accessor.
                    String fileModId = FileRead.extractFileModId(file);

                    if (fileModId == null) {
                        SLMEpicFightMod.LOGGER.warn("[Asset Finder] Namespaces could not be extracted from: {}", file.getName());
                    } else {
                        SLMEpicFightMod.LOGGER.debug("[Asset Finder] The file domain: {} is {}", file.getName(), fileModId);

                        try {
                            String packName = FileRead.processFileName(file);
                            // The extension decides the reader: packs.zip goes through REDIRECT,
                            // tools.jar through REGISTER, and any other extension gets no pack.
                            if (file.getName().endsWith(".zip")) {
                                Pack.ResourcesSupplier supplier = packSupplier(file, fileModId, FinderMethod.REDIRECT);

                                // The pack id is external: plus the file name, e.g.
                                // external:packs.zip, and the shown title is the processed name in
                                // bold blue; the pack goes to the top of the list.
                                Pack pack = Pack.m_245429_("external:" + file.getName(), Component.m_237113_(packName)
                                                .m_130944_(ChatFormatting.BLUE, ChatFormatting.BOLD),
                                        true, supplier, event.getPackType(), Pack.Position.TOP, PackSource.f_10528_);

                                if (pack != null) {
                                    event.addRepositorySource(x -> x.accept(pack));
                                    SLMEpicFightMod.LOGGER.info("[Asset Finder] Package successfully redirected: {}", file.getName());
                                }
                            } else if (file.getName().endsWith(".jar")) {
                                Pack.ResourcesSupplier supplier = packSupplier(file, fileModId, FinderMethod.REGISTER);

                                Pack pack = Pack.m_245429_("external:" + file.getName(), Component.m_237113_(packName)
                                                .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD),
                                        true, supplier, event.getPackType(), Pack.Position.TOP, PackSource.f_10528_);

                                if (pack != null) {
                                    event.addRepositorySource(x -> x.accept(pack));
                                    SLMEpicFightMod.LOGGER.info("[Asset Finder] Package successfully registered: {}", file.getName());
                                }
                            }
                        } catch (Exception e) {
                            // An exception while building one file's pack is logged here and the
                            // loop moves on, so one broken file does not stop the remaining packs
                            // from being added.
                            SLMEpicFightMod.LOGGER.error("[Asset Finder] A fatal error occurred during data or assets assembly. " +
                                    "The error was caught, so you can ignore this message, or report the error to the author. The error is: '{}'",file.getName(), new PackerFinderException(e));
                        }
                    }
                }
            }
        } else {
            SLMEpicFightMod.LOGGER.warn("[Asset Finder] Directory not found: {}", folder.getAbsolutePath());
        }
    }

    /**
     * Returns a supplier rather than a reader, so the archive is opened only when the pack's
     * resources are requested, and anew on each request; the path argument is ignored. For
     * REDIRECT with mod id mymod the map is {redirected_mymod -> mymod}; REGISTER hands the mod id
     * to EpicFightAssetsAccessor.
     */
    private static Pack.@NotNull ResourcesSupplier  packSupplier(File file, String fileModId, FinderMethod type) {
        if (type == FinderMethod.REDIRECT) {
            Map<String, String> redirects = Map.of(
                    "redirected_" + fileModId, fileModId
            );

            return path -> {
                try {
                    return new EpicFightAssetsRedirector(file, redirects);
                } catch (IOException e) {
                    SLMEpicFightMod.LOGGER.warn("[SLM: Epic Fight] Fatal failure captured while attempting to redirect assets to: {}", file.getName(), e);
                    // On an I/O failure the pack still loads, backed by EmptyPackResources named
                    // [Outrange] plus the file name, so it supplies nothing.
                    return new EmptyPackResources("[Outrange]" + file.getName());
                }
            };
        } else {
            return path -> {
                try {
                    return new EpicFightAssetsAccessor(file, fileModId);
                } catch (IOException e) {
                    SLMEpicFightMod.LOGGER.warn("[SLM: Epic Fight] Fatal error captured while attempting to register assets for: {}", file.getName(), new PackerFinderException(e));
                    return new EmptyPackResources("[Outrange]" + file.getName());
                }
            };
        }
    }


    /**
     * Selects which reader packSupplier builds: REDIRECT for .zip files, REGISTER for .jar files.
     */
    public enum FinderMethod {REDIRECT, REGISTER}
}
