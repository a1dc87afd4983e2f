/*
 * Notifies the IOnLivingHealEFSkillEvent skills of a player who is being healed, leaving heals of
 * other living entities alone, and returns the same event so anything the skills set on it is
 * kept.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.status.IOnLivingHealEFSkillEvent;

public class InHealEFSkillEvent {

    public static LivingHealEvent onHealPayload(LivingHealEvent event) {
        LivingEntity target = event.getEntity();

        if (target instanceof Player targetPlayer) {
            EFSkillEventDispatcher.SkillDispatcher(targetPlayer, IOnLivingHealEFSkillEvent.class, (skill, container) -> {
                skill.onLivingHealEvent(event, container);
            });
        }

        return event;
    }
}
