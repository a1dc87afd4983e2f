/*
 * Tests four unrelated areas of slm_epicfight: the client stamina bar event, the log audit of held
 * items with an unusable style, migration of the legacy pack folder, and the mixin config on the
 * classpath. The audit test counts log lines before and after acting, because EpicFightGame.LOG
 * keeps output from earlier tests. The pack test builds zip and jar files in a fresh game folder
 * before start, then reads their files back through the game's resources and checks where the
 * archives end up.
 */
package lannerix.sl.epicfight;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import lannerix.sl.epicfight.capability.StyleInvalid;
import lannerix.sl.epicfight.forgeevents.client.EFStaminaOverlayEvent;
import stubs.Launcher;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

class HudAuditPacksTest {

    @Test
    void theStaminaOverlayEventIsPostedForTheLocalPlayerAndTheBarFillsByStamina() {
        Launcher game = EpicFightGame.start();
        PlayerPatch<?> patch = EpicFightGame.patch(game.localPlayer);
        // Half stamina, 5 of 10, which is what the second fill's height is checked against.
        patch.stamina = 5;
        patch.maxStamina = 10;
        List<int[]> fills = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((EFStaminaOverlayEvent.RenderEvent event) -> {
            assertEquals(patch, event.getPlayerPatch());
            // Going by the fills checked below, the arguments read as x 10, bottom y 100, width 4
            // and height 40. The background spans y 60 to 100. Half stamina gives 40 × 5 / 10 = 20
            // pixels, so the bar starts at y 80.
            event.renderStaminaBar(10, 100, 4, 40);
            fills.addAll(event.getGui().fills);
        });

        game.tick(1);

        // Exactly two fills: the background first, then the stamina part.
        assertEquals(2, fills.size());
        assertArrayEquals(new int[] {10, 60, 14, 100}, java.util.Arrays.copyOf(fills.get(0), 4)); // the background, whole height
        assertArrayEquals(new int[] {10, 80, 14, 100}, java.util.Arrays.copyOf(fills.get(1), 4)); // half the height: half the stamina
    }

    @Test
    void theStyleAuditLogsAHeldItemWithAMissingOrInvalidStyleOncePerPlayerAndItem() {
        Launcher game = EpicFightGame.start();
        Item invalid = new Item(), missing = new Item();
        EpicFightCapabilities.ITEM_CAPABILITIES.put(invalid, new CapabilityItem(null, StyleInvalid.INVALID));
        EpicFightCapabilities.ITEM_CAPABILITIES.put(missing, new CapabilityItem(null, null));
        // Counts the earlier occurrences, because the log already holds other tests' output. split
        // with limit -1 keeps trailing empty pieces, so the length is always the number of
        // occurrences plus one.
        int before = EpicFightGame.log().split("INVALID STYLE DETECTED", -1).length;

        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(invalid));
        // Three ticks with the same item must still produce a single line, because the audit logs
        // once per player and item.
        game.tick(3);
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(missing));
        game.tick(3);

        String log = EpicFightGame.log();
        // Exactly two new lines: one for the INVALID item and one for the item with a null style.
        assertEquals(before + 2, log.split("INVALID STYLE DETECTED", -1).length, log);
        assertTrue(log.contains("Style: INVALID") && log.contains("Style: null"), log);
    }

    /**
     * The arguments alternate between entry name and entry text, and an odd count throws
     * ArrayIndexOutOfBoundsException. Missing parent folders are created first.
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

    private static String read(String namespace, String path) throws IOException {
        // Reads the whole resource as UTF-8 text. orElseThrow fails the test with
        // NoSuchElementException when no pack provides the location.
        return new String(Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation(namespace, path)).orElseThrow().m_215507_().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void aZipAndAJarInTheLegacyFolderAreMovedAndBecomePacksThatServeTheirFiles() throws IOException {
        // The legacy folder lazy_utilities/epicfight is created inside a fresh game folder, and
        // starting the game is what migrates it.
        Path gameDir = Files.createTempDirectory("game"), legacy = gameDir.resolve("lazy_utilities/epicfight");
        String meta = "{\"pack\": {\"pack_format\": 15, \"description\": \"test\"}}";
        // The armor pack stores its file under the namespace redirected_testmod, yet it is read
        // back as testmod. tools.jar and plain.zip keep their own namespaces.
        zip(legacy.resolve("armor.zip"), "pack.mcmeta", meta, "assets/redirected_testmod/animmodels/armor.json", "{\"armor\": 1}");
        zip(legacy.resolve("tools.jar"), "pack.mcmeta", meta, "assets/toolmod/animmodels/tool.json", "{\"tool\": 1}");
        zip(legacy.resolve("plain.zip"), "pack.mcmeta", meta, "assets/plainmod/animmodels/plain.json", "{\"plain\": 1}");

        EpicFightGame.start(gameDir);

        assertEquals("{\"armor\": 1}", read("testmod", "animmodels/armor.json"));
        assertEquals("{\"tool\": 1}", read("toolmod", "animmodels/tool.json"));
        assertEquals("{\"plain\": 1}", read("plainmod", "animmodels/plain.json"), "a zip without a redirected namespace is served as it is");
        // The archives are moved, not copied: the old file is gone, and the new folder
        // data_driven/slm_epicfight holds it.
        assertFalse(Files.exists(legacy.resolve("armor.zip")));
        assertTrue(Files.exists(gameDir.resolve("data_driven/slm_epicfight/tools.jar")));
        String log = EpicFightGame.log();
        // A redirected archive and a plainly registered one log different lines.
        assertTrue(log.contains("Package successfully redirected: armor.zip") && log.contains("Package successfully registered: tools.jar"), log);
    }

    @Test
    void theMixinConfigNamesBothMixins() {
        ClassLoader loader = getClass().getClassLoader();
        // Reads the config from the test classpath. If the file is missing, the stream is null and
        // the reader constructor throws.
        JsonObject config = JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream("slm_epicfight.mixins.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("lannerix.sl.epicfight.mixins", config.get("package").getAsString());
        List<String> mixins = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(name -> mixins.add(name.getAsString()));
        // List equality, so the mixin order in the config matters as well.
        assertEquals(List.of("AnimationManagerAccessor", "AnimationAccessorImplInvoker"), mixins);
        // Each listed mixin must also exist as a compiled class under the configured package.
        for (String mixin : mixins) assertTrue(loader.getResource("lannerix/sl/epicfight/mixins/" + mixin + ".class") != null, mixin);
    }
}
