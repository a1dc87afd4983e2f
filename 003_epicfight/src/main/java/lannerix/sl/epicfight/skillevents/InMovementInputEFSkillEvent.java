/*
 * Forwards a movement input event to each skill the event's player has equipped that implements
 * IOnMovementInputEFSkillEvent, then returns the same event.
 */
package lannerix.sl.epicfight.skillevents;

import lannerix.sl.epicfight.forgeevents.client.EFMovementInputEvent;
import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.movement.IOnMovementInputEFSkillEvent;

public class InMovementInputEFSkillEvent {
    public static EFMovementInputEvent.InputEvent onMovementInputPayload(EFMovementInputEvent.InputEvent event) {
        // Dispatch is skipped when the event carries no player, but the event is still returned.
        if (event.getPlayer() != null) {
            EFSkillEventDispatcher.SkillDispatcher(event.getPlayer(), IOnMovementInputEFSkillEvent.class,
                    (skill, container) -> skill.onMovementInputEvent(event, container));
        }
        return event;
    }
}
