/*
 * Boots the stub game with sl_library and slm_epicfight and gives tests shortcuts to a player's
 * Epic Fight patch and its skill slots. The static block runs once, when the class is first used.
 * It registers the two test slots under testmod and copies System.err into LOG, so all later tests
 * in the same JVM append to one buffer. For that reason callers compare counts before and after an
 * action instead of reading the whole text. start sets the game folder through a system property,
 * adds testmod, then launches the two mod classes named by string.
 */
package lannerix.sl.epicfight;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import stubs.Launcher;

import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Starts sl_library and slm_epicfight with Epic Fight present, in the given game folder, and keeps
 * what the mods log (slf4j-simple writes to System.err).
 */
final class EpicFightGame {
    /**
     * Registered before any game starts, so that equip can use FIRST and SECOND as slots in a
     * patch.
     */
    enum Slots implements SkillSlot { FIRST, SECOND }

    /**
     * Never cleared, so it grows for the life of the JVM.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    static {
        SkillSlot.ENUM_MANAGER.registerEnumCls("testmod", Slots.class);
        // Keeps the original stream so each byte is still echoed to the console after it is copied
        // to LOG. The true argument turns on autoflush.
        PrintStream err = System.err;
        System.setErr(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                LOG.write(b);
                err.write(b);
            }
        }, true));
    }

    static Launcher start(Path gameDir) {
        // Must be set before Launcher.start is called. HudAuditPacksTest passes its own folder
        // here so that legacy packs are already in place when the game starts.
        System.setProperty("start.gameDir", gameDir.toString());
        Launcher.addMod("testmod");
        return Launcher.start("lannerix.sl.library.core.SLLibrary", "lannerix.sl.epicfight.SLMEpicFightMod");
    }

    /**
     * Each call makes a fresh, empty temp folder, so tests share no game files. The checked
     * IOException is rethrown unchecked.
     */
    static Launcher start() {
        try {
            return start(Files.createTempDirectory("game"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String log() {
        return LOG.toString();
    }

    static PlayerPatch<?> patch(Player player) {
        return EpicFightCapabilities.getPlayerPatch(player);
    }

    /**
     * Every test skill is a testmod PASSIVE skill with the name the caller gives.
     */
    static SkillBuilder<?> builder(String name) {
        return new SkillBuilder<>(new ResourceLocation("testmod", name), SkillCategories.PASSIVE);
    }

    /** Equips the skill in the slot of the player's patch, as Epic Fight does when a skill is learned. */
    static <S extends Skill> S equip(Player player, SkillSlot slot, S skill) {
        PlayerPatch<?> patch = patch(player);
        patch.skills.put(slot, new SkillContainer(patch, skill));
        return skill;
    }
}
