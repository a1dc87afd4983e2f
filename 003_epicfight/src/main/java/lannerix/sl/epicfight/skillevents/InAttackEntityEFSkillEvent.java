/*
 * Forwards each attack made by a player to that player's skills implementing
 * IOnAttackEntityEFSkillEvent, then returns the same event so any changes the skills made to it
 * stay visible to the caller.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnAttackEntityEFSkillEvent;

public class InAttackEntityEFSkillEvent {

    public static AttackEntityEvent onAttackEntityPayload(AttackEntityEvent event) {
        Player source = event.getEntity();

        EFSkillEventDispatcher.SkillDispatcher(source, IOnAttackEntityEFSkillEvent.class, (skill, container) -> {
            skill.onAttackEntity(event, container);
        });

        return event;
    }
}
