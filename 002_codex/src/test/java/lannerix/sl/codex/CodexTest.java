/*
 * End-to-end tests of the codex against a stub launcher. Each test starts a game with the library,
 * the codex mod and the test mod. It then drives the game through tooltip events, a hovered
 * container slot and key presses, and reads which screens open and what a frame draws. Launches
 * share JVM statics such as the key binding and the current screen, so start resets what it can
 * and the key test restores its binding.
 */
package lannerix.sl.codex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.EventBus;

import lannerix.sl.codex.events.CodexScreenEvent;
import lannerix.sl.codex.events.ShadowEpicFightTooltip;
import lannerix.sl.codex.keys.CodexKeyBinding;
import lannerix.sl.codex.screens.ArmorCodexInventoryScreen;
import lannerix.sl.codex.screens.CuriosCodexInventoryScreen;
import lannerix.sl.codex.screens.ItemCodexInventoryScreen;
import lannerix.sl.codex.screens.WeaponCodexInventoryScreen;
import stubs.Launcher;

class CodexTest {
    /**
     * K is the default codex key; ESCAPE takes a codex screen back to the container it came from.
     */
    private static final int K = GLFW.GLFW_KEY_K, ESCAPE = GLFW.GLFW_KEY_ESCAPE;

    /** A new game (the codex statics as a fresh JVM has them) with the library, the codex and the test mod. */
    private static Launcher start(String... optionalMods) throws IOException {
        // These are cleared before each launch because statics outlive it; a test that starts
        // twice, as the Epic Fight and curios checks do, would otherwise carry the first launch's
        // flags into the second.
        SLMCodex.isEpicFight = SLMCodex.isCurios = CodexScreenEvent.codexKeyVisibility = false;
        Minecraft.m_91087_().f_91080_ = null;
        // Each launch gets a fresh temporary game directory, so packs written for an earlier
        // launch are not seen.
        Path gameDir = Files.createTempDirectory("codex");
        System.setProperty("start.gameDir", gameDir.toString());
        Path packs = Files.createDirectories(gameDir.resolve("data_driven/datapacks"));
        // The zip pack carries the plate's armor page, keyed codextest:plate; its one argument
        // asks for base 4 with 2 added, which the screen test expects to read as 6.0 in green.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(packs.resolve("plates.zip")))) {
            put(zip, "pack.mcmeta", "{\"pack\": {\"pack_format\": 15, \"description\": \"plates\"}}");
            put(zip, "data/codextest/codex/armor/plate.json", "{\"description\": [{\"key\": \"codex.codextest.plate.block\", \"args\": "
                    + "[{\"argTargetType\": \"damage_operation\", \"baseValue\": 4, \"operation\": \"addition\", \"modifier\": 2, \"colorKey\": \"green\"}]}]}");
        }
        // Optional mods are added before the launch, since their presence is what sets flags such
        // as SLMCodex.isEpicFight.
        Arrays.stream(optionalMods).forEach(Launcher::addMod);
        return Launcher.start("lannerix.sl.library.core.SLLibrary", "lannerix.sl.codex.SLMCodex", "lannerix.sl.codex.CodexTestMod");
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** The tooltip lines the game shows for an item: its name, then what the listeners add. */
    private static List<String> tooltip(Launcher game, Item item) {
        ItemStack stack = new ItemStack(item);
        // The list starts with the name, as the game's tooltip does, so the listener lines follow
        // it: a blank at index 1 and the hint at index 2.
        List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, game.localPlayer, lines));
        return lines.stream().map(Component::getString).toList();
    }

    /** Opens a container screen with the mouse over a slot holding the item. */
    private static Screen hover(Item item) {
        AbstractContainerScreen<?> chest = new AbstractContainerScreen<Object>(Component.m_237113_("Chest")) {};
        // The item sits in the slot stored in f_97734_, and the tests then expect K to open the
        // codex of that item.
        chest.f_97734_ = new Slot(new ItemStack(item));
        Minecraft.m_91087_().m_91152_(chest);
        return chest;
    }

    /** A key pressed while a screen is open, as the game's keyboard handler passes it on. */
    private static Screen press(int key) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        // As the keyboard handler does, the Post event goes out only when the open screen left the
        // key unhandled, so listeners never see a key the screen took.
        if (!screen.m_7933_(key, 0, 0)) MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(screen, key));
        return Minecraft.m_91087_().f_91080_;
    }

    @Test
    void codexKeyIsRegisteredAndNamedInTheHint() throws IOException {
        Launcher game = start();
        assertTrue(Arrays.asList(Minecraft.m_91087_().f_91066_.f_92059_).contains(CodexKeyBinding.extendItemDetails));
        assertEquals("Open Item Codex", Component.m_237115_(CodexKeyBinding.extendItemDetails.m_90860_()).getString());
        assertTrue(tooltip(game, CodexTestMod.GEM).get(2).startsWith("Press K "));
        // Rebinding changes the hint at once, so the hint reads the current key rather than a
        // fixed K. The finally block restores K because the binding is a static shared by every
        // later test, and start does not reset it.
        CodexKeyBinding.extendItemDetails.m_90848_(new InputConstants.Key(GLFW.GLFW_KEY_J)); // rebound in the controls screen
        try {
            assertTrue(tooltip(game, CodexTestMod.GEM).get(2).startsWith("Press J "));
        } finally {
            CodexKeyBinding.extendItemDetails.m_90848_(new InputConstants.Key(GLFW.GLFW_KEY_K));
        }
    }

    @Test
    void tooltipEndsWithTheHintOfKindAndSections() throws IOException {
        Launcher game = start();
        // Sections come from the item's flags in a fixed order, and "innate skill" comes from
        // IInnateSkillCodex. That is why BARE_BLADE, with no flags, still names one section. DRAFT
        // is unimplemented and gets no added lines.
        assertEquals(List.of("Test Blade", "", "Press K to open the weapon codex: description, skills, innate skill."), tooltip(game, CodexTestMod.BLADE));
        assertEquals("Press K to open the weapon codex: innate skill.", tooltip(game, CodexTestMod.BARE_BLADE).get(2));
        assertEquals("Press K to open the armor codex: description, passives.", tooltip(game, CodexTestMod.PLATE).get(2));
        assertEquals("Press K to open the curios codex: passives.", tooltip(game, CodexTestMod.RING).get(2));
        assertEquals("Press K to open the item codex: description.", tooltip(game, CodexTestMod.GEM).get(2));
        assertEquals(1, tooltip(game, CodexTestMod.DRAFT).size());
        List<Component> lines = new ArrayList<>();
        // Posted with an empty list, so here the blank line is index 0 and the hint is index 1.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(CodexTestMod.GEM), game.localPlayer, lines));
        assertEquals(List.of(ChatFormatting.DARK_GRAY), ((MutableComponent) lines.get(1)).formatting);
    }

    @Test
    void codexKeyOverHoveredItemOpensItsScreenOnce() throws IOException {
        start();
        Screen chest = hover(CodexTestMod.BLADE);
        // J is not the codex key, so the container stays open.
        assertSame(chest, press(GLFW.GLFW_KEY_J));
        Screen weapon = press(K);
        assertInstanceOf(WeaponCodexInventoryScreen.class, weapon);
        assertSame(weapon, press(K), "a second press opens no other screen");
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(chest, K));
        assertSame(weapon, Minecraft.m_91087_().f_91080_, "nor does the key on the container while a codex is open");
        // ESCAPE leaves the codex for the container it was opened from, after which K opens a new
        // weapon screen.
        assertSame(chest, press(ESCAPE));
        assertInstanceOf(WeaponCodexInventoryScreen.class, press(K), "the key works again after closing");
        press(ESCAPE);

        // Each codex kind has its own screen class: armor for PLATE, item for GEM.
        hover(CodexTestMod.PLATE);
        assertInstanceOf(ArmorCodexInventoryScreen.class, press(K));
        press(ESCAPE);
        hover(CodexTestMod.GEM);
        assertInstanceOf(ItemCodexInventoryScreen.class, press(K));
        press(ESCAPE);
        assertSame(hover(CodexTestMod.RING), press(K), "no curios screen without curios");
        assertSame(hover(CodexTestMod.DRAFT), press(K), "no screen for an unimplemented codex");

        // A second launch with curios present: RING now opens its screen, while CHARM, whose slot
        // is the string "null", still does not.
        start("curios");
        hover(CodexTestMod.RING);
        assertInstanceOf(CuriosCodexInventoryScreen.class, press(K));
        press(ESCAPE);
        assertSame(hover(CodexTestMod.CHARM), press(K), "no curios screen for the slot \"null\"");
    }

    @Test
    void codexDataOfModAndZipPackReachesTheScreenResolved() throws IOException {
        Launcher game = start();
        hover(CodexTestMod.BLADE);
        press(K);
        List<Component> shown = frame(game);
        // The blade's text comes from the test mod's own data and the plate's from the zip pack;
        // each section is drawn after a blank line, below the title.
        assertEquals(List.of("Test Blade", "", "Deals 10.5 damage.", "", "Press K to slash twice.", "", "Innate: a spinning cut."),
                shown.stream().map(Component::getString).toList());
        // Colors are checked on each resolved argument: a named color, a raw RGB value, and a
        // second argument on the same line.
        assertEquals(ChatFormatting.RED, argStyle(shown.get(2), 0));
        assertEquals(0xFF8800, argStyle(shown.get(4), 0));
        assertEquals(ChatFormatting.GOLD, argStyle(shown.get(4), 1));
        press(ESCAPE);

        hover(CodexTestMod.PLATE);
        press(K);
        shown = frame(game);
        // Base 4 plus 2 by addition is shown as the decimal 6.0, and colorKey green gives
        // ChatFormatting.GREEN.
        assertEquals(List.of("Test Plate", "", "Blocks 6.0 damage."), shown.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.GREEN, argStyle(shown.get(2), 0));
    }

    /** What one frame of the start draws. */
    private static List<Component> frame(Launcher game) {
        // One tick draws one frame; the stub collects that frame's texts in draw order, title
        // first.
        game.tick(1);
        return game.frame.texts;
    }

    private static Object argStyle(Component line, int arg) {
        // The line's arguments are components; this reads the color of one, which the tests
        // compare against a ChatFormatting or an int.
        return ((MutableComponent) ((MutableComponent) line).args[arg]).style.color;
    }

    @Test
    void epicFightLoadedSetsTheFlagAndRegistersTheTooltipClasses() throws IOException {
        start();
        // Without Epic Fight the flag stays false and the tooltip class is absent from the Forge
        // bus; with it, both the tooltip class and its skill cache class are registered.
        assertFalse(SLMCodex.isEpicFight);
        assertFalse(((EventBus) MinecraftForge.EVENT_BUS).registered.contains(ShadowEpicFightTooltip.class));

        start("epicfight");
        assertTrue(SLMCodex.isEpicFight);
        assertTrue(((EventBus) MinecraftForge.EVENT_BUS).registered.containsAll(
                List.of(ShadowEpicFightTooltip.class, ShadowEpicFightTooltip.CodexSkillTooltipCache.class)));
    }
}
