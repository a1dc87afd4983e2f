/*
 * Lets the skills of the player behind an Epic Fight attack-speed event, those implementing
 * IOnAttackSpeedEFSkillEvent, react to it in turn; the event object is returned as is, carrying
 * whatever the skills changed on it.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.player.Player;

import lannerix.sl.epicfight.forgeevents.EFPlayerAttackSpeedEvent;
import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnAttackSpeedEFSkillEvent;

public class InAttackSpeedEFSkillEvent {

    public static EFPlayerAttackSpeedEvent.EFAttackSpeedEvent onEpicFightAttackSpeedPayload(EFPlayerAttackSpeedEvent.EFAttackSpeedEvent event) {
        Player source = event.getPlayer();

        EFSkillEventDispatcher.SkillDispatcher(source, IOnAttackSpeedEFSkillEvent.class, (skill, container) -> {
            skill.onAttackSpeed(event, container);
        });

        return event;
    }
}
