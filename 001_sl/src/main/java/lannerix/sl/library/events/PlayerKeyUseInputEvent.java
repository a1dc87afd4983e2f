/*
 * Posts use-input events once per player tick, in the END phase only, through PolicyRuntimeTasks
 * with the configured error policy. A tick produces events only while the player's persistent data
 * holds true under KeyUseInputEventSync.localKeyUse. It then posts a client or server event chosen
 * by the level's f_46443_ flag, followed by the generic UseInputEvent, so a handler that needs
 * either side listens to the generic one. All three event types take the tick event as it is.
 */
package lannerix.sl.library.events;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.events.client.KeyUseInputEventSync;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

public class PlayerKeyUseInputEvent {
    @SubscribeEvent
    public static void onPlayerTickEvent(TickEvent.PlayerTickEvent event ) {
        if (event.phase == TickEvent.Phase.START) return;
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "Player - KeyUseInput",
                event,
                PlayerKeyUseInputEvent::inPlayerTickEvent
        );
    }

    /**
     * No player validity check is made here, unlike the attack speed payload; an absent flag reads
     * as false, so no event is posted.
     */
    private static TickEvent.PlayerTickEvent inPlayerTickEvent(TickEvent.PlayerTickEvent event) {
        final Player player = event.player;
        final boolean isClient = player.m_9236_().f_46443_;

        if (player.getPersistentData().m_128471_(KeyUseInputEventSync.localKeyUse)) {
            if (isClient) {
                MinecraftForge.EVENT_BUS.post(new ClientUseInputEvent(event));
            } else {
                MinecraftForge.EVENT_BUS.post(new ServerUseInputEvent(event));
            }
            // Posted after the side-specific event, so listeners on both types see the client or
            // server one first.
            MinecraftForge.EVENT_BUS.post(new UseInputEvent(event));
        }

        return event;
    }

    public static class ClientUseInputEvent extends KeyUseInputEventSync.AUseInputEvent {
        public ClientUseInputEvent(TickEvent.PlayerTickEvent event) {
            super(event);
        }
    }
    public static class ServerUseInputEvent extends KeyUseInputEventSync.AUseInputEvent {
        public ServerUseInputEvent(TickEvent.PlayerTickEvent event) {
            super(event);
        }
    }
    public static class UseInputEvent extends KeyUseInputEventSync.AUseInputEvent {
        public UseInputEvent(TickEvent.PlayerTickEvent event) {
            super(event);
        }
    }
}
