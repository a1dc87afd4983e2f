/*
 * Builds pack zips under the game folder's data_driven directory before the game starts. It then
 * checks that resource packs reach the client's resource manager and data packs reach only the
 * server's resources. An unreadable zip must be logged as FATAL instead of registered.
 */
package lannerix.sl.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import lannerix.sl.datadriven.DataDrivenExtension;
import stubs.Launcher;

class PacksTest {

    /**
     * Arguments alternate entry name and text, so an odd count makes the last name read past the
     * array end. Parent folders are created because data_driven does not yet exist in a fresh
     * folder.
     */
    private static void zip(Path file, String... namesAndTexts) throws IOException {
        Files.createDirectories(file.getParent());
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(Resource resource) throws IOException {
        return new String(resource.m_215507_().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void packZipsInDataDrivenAreServedAndABrokenFileBecomesAnEmptyPackAndALogLine() throws IOException {
        // Set before Game.start, so start reuses this folder and the library finds the zips at
        // startup.
        Game.gameDir = Files.createTempDirectory("game");
        String meta = "{\"pack\": {\"pack_format\": 15, \"description\": \"test\"}}";
        zip(Game.gameDir.resolve("data_driven/resourcepacks/Shiny Swords.zip"), "pack.mcmeta", meta, "assets/test/models/sword.json", "{\"from\": \"pack\"}");
        zip(Game.gameDir.resolve("data_driven/datapacks/rules.zip"), "pack.mcmeta", meta, "data/test/codex/rule.json", "{\"rule\": 1}");
        Files.writeString(Game.gameDir.resolve("data_driven/datapacks/broken.zip"), "not a zip");
        // Attached before the start so the registration lines written during startup are captured.
        List<String> log = Game.logOf(DataDrivenExtension.class);

        Launcher game = Game.start();

        assertEquals("{\"from\": \"pack\"}", read(Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation("test", "models/sword.json")).orElseThrow()));
        assertEquals("{\"rule\": 1}", read(game.serverResources.m_213713_(new ResourceLocation("test", "codex/rule.json")).orElseThrow()));
        // The data-pack file must not be visible through the client's resource manager.
        assertFalse(Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation("test", "codex/rule.json")).isPresent());
        assertTrue(log.contains("INFO [Asset Finder] Package successfully registered: Shiny Swords.zip"), log::toString);
        assertTrue(log.contains("INFO [Data Finder] Package successfully registered: rules.zip"), log::toString);
        // broken.zip holds plain text. It must yield a FATAL line naming it and no registered
        // line, while the other two packs still load.
        assertTrue(log.stream().anyMatch(line -> line.startsWith("FATAL") && line.contains("broken.zip")), log::toString);
        assertFalse(log.stream().anyMatch(line -> line.contains("registered: broken.zip")), log::toString);
    }
}
