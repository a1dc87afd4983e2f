/*
 * Passes a Forge totem-use event to skills on up to two players: the entity that uses the totem
 * and the entity the event's damage source yields. Both branches are checked independently. If
 * both are players, each player's IOnLivingUseTotemEFSkillEvent skills run, the target's first.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnLivingUseTotemEFSkillEvent;

/**
 * Event triggered when a totem is used
 */
public class InUseTotemEFSkillEvent {

    public static LivingUseTotemEvent onSkillLivingUseTotemPayload(LivingUseTotemEvent event) {
        LivingEntity target = event.getEntity();
        // m_7639_ may yield a non-player or nothing, and the instanceof test below skips the
        // source branch in either case.
        Entity source = event.getSource().m_7639_();

        if (target instanceof Player playerTarget) {//damaged entity
            // The totem user's skills get onLivingUseTotemEvent, while the source player's skills
            // get onLivingTriggerTotemEvent below, so one skill can tell which side it is on.
            EFSkillEventDispatcher.SkillDispatcher(playerTarget, IOnLivingUseTotemEFSkillEvent.class,
                    (skill, container) -> skill.onLivingUseTotemEvent(event, container));
        }

        if (source instanceof Player playerSource) {//damage source
            EFSkillEventDispatcher.SkillDispatcher(playerSource, IOnLivingUseTotemEFSkillEvent.class,
                    (skill, container) -> skill.onLivingTriggerTotemEvent(event, container));
        }

        return event;
    }
}
