/*
 * Re-posts the library's PlayerAttackSpeedEvent.AttackSpeedEvent as EFAttackSpeedEvent, which adds
 * the player's Epic Fight PlayerPatch looked up once in its constructor.
 * EFEventRunner.onAttackSpeed takes the re-posted event.
 */
package lannerix.sl.epicfight.forgeevents;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.events.PlayerAttackSpeedEvent;
import lannerix.sl.library.helper.player.PlayerHelper;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EFPlayerAttackSpeedEvent {

    @SubscribeEvent
    public static void onPlayerAttackSpeedEvent(PlayerAttackSpeedEvent.AttackSpeedEvent event) {
        Player player = event.getEntity();

        // Players failing PlayerHelper.isValidPlayer produce no Epic Fight event at all, so
        // downstream handlers see only players who passed.
        if (PlayerHelper.isValidPlayer(player)) {
            MinecraftForge.EVENT_BUS.post(new EFAttackSpeedEvent(player));
        }
    }

    public static class EFAttackSpeedEvent extends PlayerAttackSpeedEvent.AAttackSpeedEvent {

        @Nullable
        private final PlayerPatch<?> playerPatch;

        public EFAttackSpeedEvent(Player player) {
            super(player);

            this.playerPatch = EpicFightCapabilities.getPlayerPatch(player);
        }

        @Nullable
        public PlayerPatch<?> getPlayerPatch() {
            return this.playerPatch;
        }
    }
}
