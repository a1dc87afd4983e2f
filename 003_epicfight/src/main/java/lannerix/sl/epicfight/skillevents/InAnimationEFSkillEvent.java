/*
 * Relays an Epic Fight animation event to the player's skills that implement
 * IOnAnimationPhaseEFSkillEvent, after recording the patch's entity-state level in
 * EntityStateTracker. A rise out of state 0, 1 or 2 also fires the matching phase hook, and
 * onAnimationPhaseEvent fires on every call.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.player.Player;

import lannerix.sl.epicfight.forgeevents.EFPlayerAnimationEvent;
import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnAnimationPhaseEFSkillEvent;

public class InAnimationEFSkillEvent {

    public static EFPlayerAnimationEvent.AnimationEvent onEpicFightAnimationPayload(EFPlayerAnimationEvent.AnimationEvent event) {
        Player player = event.getPlayer();

        EFPlayerAnimationEvent.EntityStateTracker.update(player, event.getPlayerPatch().getEntityState().getLevel());

        // Phase hooks fire only when the state grows from its previous value: 0 to 1 or 0 to 2
        // gives anticipation, 1 to 2 gives attack, 2 to anything higher gives recovery; a drop or
        // no change fires none of them.
        if (event.getPrevState() == 0) {
            if (event.getPrevState() < event.getState()) {
                EFSkillEventDispatcher.SkillDispatcher(player, IOnAnimationPhaseEFSkillEvent.class, (skill, container) -> {
                    skill.onAnticipationAnimationEvent(event, container);
                });
            }
        }

        if (event.getPrevState() == 1) {
            if (event.getPrevState() < event.getState()) {
                EFSkillEventDispatcher.SkillDispatcher(player, IOnAnimationPhaseEFSkillEvent.class, (skill, container) -> {
                    skill.onAttackAnimationEvent(event, container);
                });
            }
        }

        if (event.getPrevState() == 2) {
            if (event.getPrevState() < event.getState()) {
                EFSkillEventDispatcher.SkillDispatcher(player, IOnAnimationPhaseEFSkillEvent.class, (skill, container) -> {
                    skill.onRecoveryAnimationEvent(event, container);
                });
            }
        }

        EFSkillEventDispatcher.SkillDispatcher(player, IOnAnimationPhaseEFSkillEvent.class, (skill, container) -> {
            skill.onAnimationPhaseEvent(event, container);
        });

        return event;
    }
}
