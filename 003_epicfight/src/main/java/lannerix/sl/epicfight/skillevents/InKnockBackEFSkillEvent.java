/*
 * Forwards knockback applied to a player to that player's IOnLivingKnockBackEFSkillEvent skills;
 * knockback on other living entities reaches no skill. The same event object is returned, so
 * values the skills adjust on it carry on to the caller.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnLivingKnockBackEFSkillEvent;

public class InKnockBackEFSkillEvent {

    public static LivingKnockBackEvent onSkillLivingKnockBackPayload(LivingKnockBackEvent event) {
        LivingEntity target = event.getEntity();

        if (target instanceof Player playerTarget) {
            EFSkillEventDispatcher.SkillDispatcher(playerTarget, IOnLivingKnockBackEFSkillEvent.class, (skill, container) -> {
                skill.onLivingKnockBackEvent(event, container);
            });
        }

        return event;
    }
}
