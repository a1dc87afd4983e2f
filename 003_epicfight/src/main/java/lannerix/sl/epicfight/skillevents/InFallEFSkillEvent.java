/*
 * Runs the fall hooks of IOnLivingFallEFSkillEvent skills for a falling player only; falls of
 * other living entities pass through untouched, and the event object is handed back so values the
 * skills changed reach the caller.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingFallEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.movement.IOnLivingFallEFSkillEvent;

public class InFallEFSkillEvent {

    public static LivingFallEvent onFallPayload(LivingFallEvent event) {
        LivingEntity target = event.getEntity();
        if (target instanceof Player targetPlayer) {
            EFSkillEventDispatcher.SkillDispatcher(targetPlayer, IOnLivingFallEFSkillEvent.class, (skill, container) -> {
                skill.onLivingFallEvent(event, container);
            });
        }
        return event;
    }
}
