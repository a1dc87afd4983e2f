/*
 * Re-posts Forge's MovementInputUpdateEvent on the Forge event bus as an InputEvent that also
 * carries the local player's Epic Fight patch. Listeners such as EFClientEventRunner therefore get
 * the patch alongside the base input event. The re-post runs inside PolicyRuntimeTasks with the
 * library error configuration.
 */
package lannerix.sl.epicfight.forgeevents.client;

import javax.annotation.Nullable;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.events.client.PlayerMovementInputEvent;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class EFMovementInputEvent {

    @SubscribeEvent
    public static void onPlayerMovementInput(MovementInputUpdateEvent event) {
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(),
                "EF Movement Input - Update Event", event,
                EFMovementInputEvent::inPlayerMovementInput);
    }

    private static MovementInputUpdateEvent inPlayerMovementInput(MovementInputUpdateEvent event) {
        // Forge's bus dispatches synchronously, so every InputEvent listener has run before the
        // original event is returned.
        MinecraftForge.EVENT_BUS.post(new EFMovementInputEvent.InputEvent(event));
        return event;
    }

    /**
     * Wrapper built once per movement-input update, adding the Epic Fight local patch to the
     * library's base input event.
     */
    public static class InputEvent extends PlayerMovementInputEvent.AInputEvent {

        @Nullable
        private final LocalPlayerPatch localPlayerPatch;

        public InputEvent(MovementInputUpdateEvent event) {
            super(event);

            // The entity is cast to LocalPlayer. The patch may be null when the player has no Epic
            // Fight capability, so listeners must check it.
            this.localPlayerPatch = EpicFightCapabilities.getLocalPlayerPatch(((LocalPlayer) event.getEntity()));
        }

        @Nullable
        public LocalPlayerPatch getLocalPlayerPatch() {
            return localPlayerPatch;
        }
    }
}
