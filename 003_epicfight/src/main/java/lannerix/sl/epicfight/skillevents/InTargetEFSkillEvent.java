/*
 * Passes targeting events to the player's equipped skills that implement
 * IOnTargetEntityEFSkillEvent. There are three variants (general, server and client), and each one
 * calls its own handler: onTargetEntity, onServerTargetEntity or onClientTargetEntity. Each method
 * gets the player from the event, dispatches through EFSkillEventDispatcher and then returns the
 * same event object.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.player.Player;

import lannerix.sl.epicfight.forgeevents.EFOnTargetEvent;
import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.ia.IOnTargetEntityEFSkillEvent;

public class InTargetEFSkillEvent {
    public static EFOnTargetEvent.EpicFightTargetEvent onTargetPayload(EFOnTargetEvent.EpicFightTargetEvent event) {
        Player player = event.getPlayer();
        // Skills are visited in skill-slot order, so with two targeting skills the one in the
        // earlier slot sees the event first and can change it before the later one does.
        EFSkillEventDispatcher.SkillDispatcher(player, IOnTargetEntityEFSkillEvent.class,
                (skill, container) -> skill.onTargetEntity(event, container));

        return event;
    }

    public static EFOnTargetEvent.EpicFightServerTargetEvent onServerTargetPayload(EFOnTargetEvent.EpicFightServerTargetEvent event) {
        Player player = event.getPlayer();
        EFSkillEventDispatcher.SkillDispatcher(player, IOnTargetEntityEFSkillEvent.class,
                (skill, container) -> skill.onServerTargetEntity(event, container));

        return event;
    }

    public static EFOnTargetEvent.EpicFightClientTargetEvent onClientTargetPayload(EFOnTargetEvent.EpicFightClientTargetEvent event) {
        Player player = event.getPlayer();
        EFSkillEventDispatcher.SkillDispatcher(player, IOnTargetEntityEFSkillEvent.class,
                (skill, container) -> skill.onClientTargetEntity(event, container));

        return event;
    }
}
