/*
 * On each player tick, the local player's use-key state is sent through TagSyncSender as a boolean
 * under the localKeyUse key. The handler runs through PolicyRuntimeTasks, and only the END phase
 * of a client-side tick for the local player sends anything. AUseInputEvent is a base Forge event
 * that keeps the player of the tick it was built from.
 */
package lannerix.sl.library.events.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.network.sync.TagSyncSender;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

public class KeyUseInputEventSync {

    /**
     * Tag key that the use-key state is sent under.
     */
    public static final String localKeyUse = "minecraft:use_item/event/lazy";

    @SubscribeEvent
    public static void onPlayerTickEvent(TickEvent.PlayerTickEvent event) {
        // Forge fires START and END phases; only END goes on.
        if (event.phase.equals(TickEvent.Phase.START)) return;
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(), "Player - KeyUse Input-Sync", event,
                KeyUseInputEventSync::inPlayerTickEvent);
    }

    private static TickEvent.PlayerTickEvent inPlayerTickEvent(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        boolean isClient = player.m_9236_().f_46443_;

        // Only the local player's client-side tick reads the local use key. A server-side tick, or
        // another player's tick on the client, sends nothing.
        if (isClient && player == Minecraft.m_91087_().f_91074_) {
            boolean usingItem = Minecraft.m_91087_().f_91066_.f_92095_.m_90857_();
            // The sync method is IF_DIFFERENT_SAVE_AND_CTS, so the send follows that mode's rules.
            TagSyncSender.sendBoolean(TagSyncSender.SyncMethod.IF_DIFFERENT_SAVE_AND_CTS, player, localKeyUse, usingItem);
        }
        return event;
    }
    // EVENT

    public static abstract class AUseInputEvent extends Event {
        private final Player player;

        public AUseInputEvent(TickEvent.PlayerTickEvent event) {
            this.player = event.player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
