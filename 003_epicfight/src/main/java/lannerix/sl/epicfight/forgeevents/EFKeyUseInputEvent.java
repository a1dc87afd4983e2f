/*
 * Turns a stored key-use flag into Epic Fight use-input events on each player tick. At the END
 * phase, when persistent data read with m_128471_ under KeyUseInputEventSync.localKeyUse is true,
 * it posts a client or server variant. That choice follows the f_46443_ flag of player.m_9236_(),
 * and the side-neutral UseInputEvent is posted after it. Each variant looks up the player patch in
 * its constructor and exposes it to subscribers such as EFEventRunner.
 */
package lannerix.sl.epicfight.forgeevents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.events.client.KeyUseInputEventSync;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class EFKeyUseInputEvent {

    @SubscribeEvent
    public static void onPlayerTickEvent(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        boolean isClient = player.m_9236_().f_46443_;

        // This method never clears the flag, so the events repeat every tick for as long as the
        // stored value stays true.
        if (player.getPersistentData().m_128471_(KeyUseInputEventSync.localKeyUse)) {
            if (isClient) {
                MinecraftForge.EVENT_BUS.post(new ClientUseInputEvent(event));
            } else {
                // The ServerPlayer cast in ServerUseInputEvent relies on this branch being taken
                // only when f_46443_ is false.
                MinecraftForge.EVENT_BUS.post(new ServerUseInputEvent(event));
            }
            // Posted after the side-specific event, so UseInputEvent subscribers run after the
            // client or server ones on the same tick.
            MinecraftForge.EVENT_BUS.post(new UseInputEvent(event));
        }
    }

    public static class ClientUseInputEvent extends KeyUseInputEventSync.AUseInputEvent {
        private final PlayerPatch<?> playerPatch;

        public ClientUseInputEvent(TickEvent.PlayerTickEvent event) {
            super(event);
            this.playerPatch = EpicFightCapabilities.getPlayerPatch(event.player);
        }
        public PlayerPatch<?> getPlayerPatch() {
            return this.playerPatch;
        }
    }

    public static class ServerUseInputEvent extends KeyUseInputEventSync.AUseInputEvent {
        private final ServerPlayerPatch serverPlayerPatch;

        public ServerUseInputEvent(TickEvent.PlayerTickEvent event) {
            super(event);
            this.serverPlayerPatch = EpicFightCapabilities.getServerPlayerPatch((ServerPlayer)event.player);
        }
        public ServerPlayerPatch getServerPlayerPatch() {
            return this.serverPlayerPatch;
        }
    }

    public static class UseInputEvent extends KeyUseInputEventSync.AUseInputEvent {
        private final PlayerPatch<?> playerPatch;

        public UseInputEvent(TickEvent.PlayerTickEvent event) {
            super(event);
            this.playerPatch = EpicFightCapabilities.getPlayerPatch(event.player);
        }
        public PlayerPatch<?> getPlayerPatch() {
            return this.playerPatch;
        }
    }

}
