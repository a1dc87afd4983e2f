/*
 * Sends a LivingDeathEvent to IOnLivingDeathEFSkillEvent skills on both sides: the dying player's
 * skills receive onLivingDeathEvent, and the skills of the player returned by the source's m_7639_
 * receive onLivingKillEvent. The checks are separate, so a player killed through their own source
 * triggers both, death hook first.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnLivingDeathEFSkillEvent;

public class InDeathEFSkillEvent {

    public static LivingDeathEvent onSkillDeathPayload(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();
        Entity source = event.getSource().m_7639_();

        if (target instanceof Player playerTarget) {
            EFSkillEventDispatcher.SkillDispatcher(playerTarget, IOnLivingDeathEFSkillEvent.class, (skill, container) -> {
                skill.onLivingDeathEvent(event, container);
            });
        }

        if (source instanceof Player playerSource) {
            EFSkillEventDispatcher.SkillDispatcher(playerSource, IOnLivingDeathEFSkillEvent.class, (skill, container) -> {
                skill.onLivingKillEvent(event, container);
            });
        }
        return event;
    }
}
