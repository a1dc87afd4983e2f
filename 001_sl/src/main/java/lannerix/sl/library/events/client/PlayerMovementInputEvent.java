/*
 * Forwards each Forge movement-input update as the library's InputEvent on the Forge bus. The
 * handler runs through PolicyRuntimeTasks, and playerMovementInputPayload posts the event and
 * returns the original unchanged. AInputEvent gathers the client instance, its options, the player
 * and the input when it is built, so subscribers read one snapshot.
 */
package lannerix.sl.library.events.client;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

@OnlyIn(Dist.CLIENT)
public class PlayerMovementInputEvent {

    // HANDLER

    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onPlayerMovementInput(MovementInputUpdateEvent event) {
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(), "Player - MovementInput", event,
                PlayerMovementInputEvent::playerMovementInputPayload);

    }

    public static MovementInputUpdateEvent playerMovementInputPayload(MovementInputUpdateEvent event) {

        // Forge runs subscribers during post, so they can change the shared input before this
        // returns.
        MinecraftForge.EVENT_BUS.post(new PlayerMovementInputEvent.InputEvent(event));
        return event;
    }

    // EVENT

    public static class InputEvent extends PlayerMovementInputEvent.AInputEvent {
        public InputEvent(MovementInputUpdateEvent event) {
            super(event);
        }
    }

    // PLATFORM

    public static abstract class AInputEvent extends Event {
        /**
         * Field initializers run before the constructor body, so minecraft is already set when the
         * constructor reads options from it.
         */
        private final Minecraft minecraft = Minecraft.m_91087_();
        private final Options options;
        private final Player player;
        /**
         * May be null, so subscribers must check getInput before using it.
         */
        @javax.annotation.Nullable
        private final Input input;

        public AInputEvent(MovementInputUpdateEvent event) {
            this.player = event.getEntity();
            this.options = this.minecraft.f_91066_;
            this.input = event.getInput();
        }

        public Player getPlayer() {
            return player;
        }

        public Minecraft getMinecraft() {
            return minecraft;
        }

        public Options getOptions() {
            return options;
        }

        @Nullable
        public Input getInput() {
            return input;
        }
    }
}
