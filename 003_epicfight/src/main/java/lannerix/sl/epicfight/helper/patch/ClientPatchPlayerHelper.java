/*
 * Client helpers that take the player from the Minecraft client, look up its Epic Fight
 * PlayerPatch through EpicFightCapabilities, and either return that patch or read the player's
 * persistent NBT while the patch reports Epic Fight mode. Patch validity is left to
 * PatchPlayerHelper, and every call looks the patch up again, so nothing is cached.
 */
package lannerix.sl.epicfight.helper.patch;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

import lannerix.sl.library.helper.player.ClientPlayerHelper;
import lannerix.sl.library.helper.player.PlayerHelper;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class ClientPatchPlayerHelper extends ClientPlayerHelper {

    /**
     * Returns null in two cases, a player failing isValidPlayer or a patch failing
     * isValidPatchedPlayer, so callers must check for null.
     */
    public static PlayerPatch<?> safeParametricePlayerPatchTickEvent(TickEvent.ClientTickEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;

        if (!PlayerHelper.isValidPlayer(player)) {
            return null;
        }

        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        if (!PatchPlayerHelper.isValidPatchedPlayer(patch)) {
            return null;
        }

        return patch;
    }

    /**
     * The extractor runs only when a player exists and is in Epic Fight mode; otherwise
     * defaultValue comes back and the extractor is never called.
     */
    public static <T> T getIfInCombatMode(Function<CompoundTag, T> extractor, T defaultValue) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null && isInCombatMode(player)) {
            CompoundTag tag = player.getPersistentData();
            return extractor.apply(tag);
        }
        return defaultValue;
    }

    public static boolean isInCombatMode() {
        Player player = Minecraft.m_91087_().f_91074_;
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        return patch != null && patch.isEpicFightMode();
    }

    private static boolean isInCombatMode(Player player) {
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        return patch != null && patch.isEpicFightMode();
    }

}
