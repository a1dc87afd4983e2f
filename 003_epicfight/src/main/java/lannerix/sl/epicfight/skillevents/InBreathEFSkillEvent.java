/*
 * Passes breathing events to the skills implementing IOnLivingBreathEFSkillEvent, but only when
 * the breathing entity is a player; for any other living entity no skill is called. Either way the
 * same event object comes back to the caller.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.movement.IOnLivingBreathEFSkillEvent;

public class InBreathEFSkillEvent {

    public static LivingBreatheEvent onBreathPayload(LivingBreatheEvent event) {
        LivingEntity target = event.getEntity();

        if (target instanceof Player targetPlayer) {
            EFSkillEventDispatcher.SkillDispatcher(targetPlayer, IOnLivingBreathEFSkillEvent.class, (skill, container) -> {
                skill.onLivingBreathEvent(event, container);
            });
        }
        return event;
    }
}
