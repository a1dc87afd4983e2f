/*
 * Forwards each EFMovementInputEvent.InputEvent to
 * InMovementInputEFSkillEvent.onMovementInputPayload, running it through PolicyRuntimeTasks under
 * a labelled task with the library's error configuration.
 */
package lannerix.sl.epicfight.forgeevents.client;

import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.epicfight.skillevents.InMovementInputEFSkillEvent;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

public class EFClientEventRunner {

    @SubscribeEvent
    public static void onMovementInput(EFMovementInputEvent.InputEvent event) {
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(),
                "EF Skill Event - Movement Input", event, InMovementInputEFSkillEvent::onMovementInputPayload);
    }
}
