/*
 * Hands experience drops to the IOnLivingExperienceDropEFSkillEvent skills of the event's
 * attacking player, which goes to the dispatcher directly without the instanceof test the other
 * relays use; the same event is returned.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.loot.IOnLivingExperienceDropEFSkillEvent;

public class InExperienceDropEFSkillEvent {

    public static LivingExperienceDropEvent onExperienceDropPayload(LivingExperienceDropEvent event) {
        Player source = event.getAttackingPlayer();

        EFSkillEventDispatcher.SkillDispatcher(source, IOnLivingExperienceDropEFSkillEvent.class, (skill, container) -> {
            skill.onLivingExperienceDropEvent(event, container);
        });

        return event;
    }
}
