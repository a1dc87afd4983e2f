/*
 * Mirrors the LivingDamageEvent relay for LivingHurtEvent with IOnLivingIncomingDamageEFSkillEvent
 * hooks: the hurt player's skills get onLivingIncomingTakeDamageEvent, and the skills of the
 * player returned by m_7639_ get onLivingIncomingDealtDamageEvent. A player hurt through their own
 * source runs both, target side first.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnLivingIncomingDamageEFSkillEvent;

public class InIncomingDamageEFSkillEvent {

    public static LivingHurtEvent onSkillIncomingDamagePayload(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource sourceEvent = event.getSource();
        Entity source = sourceEvent.m_7639_();

        if (target instanceof Player playerTarget) {
            EFSkillEventDispatcher.SkillDispatcher(playerTarget, IOnLivingIncomingDamageEFSkillEvent.class, (skill, container) -> {
                skill.onLivingIncomingTakeDamageEvent(event, container);
            });
        }

        if (source instanceof Player playerSource) {
            EFSkillEventDispatcher.SkillDispatcher(playerSource, IOnLivingIncomingDamageEFSkillEvent.class, (skill, container) -> {
                skill.onLivingIncomingDealtDamageEvent(event, container);
            });

            // The player-dealt hook runs after the dealt hook and only when m_7640_ is that same
            // player and m_19385_ equals player; any other source leaves it out.
            if (sourceEvent.m_7640_() == playerSource && sourceEvent.m_19385_().equals("player")) {
                EFSkillEventDispatcher.SkillDispatcher(playerSource, IOnLivingIncomingDamageEFSkillEvent.class, (skill, container) -> {
                    skill.onLivingIncomingPlayerDealtDamageEvent(event, container);
                });
            }
        }

        return event;
    }
}
