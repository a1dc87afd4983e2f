/*
 * Checks that an Epic Fight PlayerPatch exists and wraps a player accepted by the inherited
 * PlayerHelper checks, resolves the patch for the player of a PlayerTickEvent, and reads
 * persistent NBT only in Epic Fight mode. The methods here take the player from their arguments or
 * the event, not from the client.
 */
package lannerix.sl.epicfight.helper.patch;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

import lannerix.sl.library.helper.player.PlayerHelper;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class PatchPlayerHelper extends PlayerHelper {

    /**
     * A null patch gives false; otherwise the player from getOriginal must pass isValidPlayer.
     */
    public static boolean isValidPatchedPlayer(PlayerPatch<?> patchPlayer) {
        return patchPlayer != null && isValidPlayer(patchPlayer.getOriginal());
    }

    /**
     * Differs from isValidPatchedPlayer only in checking the wrapped player with
     * isValidPlayerAllowDeath.
     */
    public static boolean isValidPatchedPlayerAllowDeath(PlayerPatch<?> patchPlayer) {
        return patchPlayer != null && isValidPlayerAllowDeath(patchPlayer.getOriginal());
    }

    /**
     * Returns null when the tick's player or its patch fails validation, so callers must handle
     * null.
     */
    public static PlayerPatch<?> safeParametricePlayerPatchTickEvent(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (!isValidPlayer(player)) {
            return null;
        }

        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        if (!isValidPatchedPlayer(patch)) {
            return null;
        }

        return patch;
    }

    /**
     * A null player, or one not in Epic Fight mode, returns defaultValue without calling
     * extractor.
     */
    public static <T> T getIfInCombatMode(Player player, Function<CompoundTag, T> extractor, T defaultValue) {
        if (player != null && isInCombatMode(player)) {
            CompoundTag tag = player.getPersistentData();
            return extractor.apply(tag);
        }
        return defaultValue;
    }

    private static boolean isInCombatMode(Player player) {
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        return patch != null && patch.isEpicFightMode();
    }
}
