/*
 * Routes a LivingDamageEvent to IOnLivingDamageEFSkillEvent skills on both sides of the hit: the
 * damaged player's skills get onTakeDamageEvent and the responsible player's get
 * onDealDamageEvent. A player who damages themself gets both, target side first.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.combat.IOnLivingDamageEFSkillEvent;

public class InDamageEFSkillEvent {

    public static LivingDamageEvent onSkillDamagePayload(LivingDamageEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource sourceEvent = event.getSource();
        // The responsible side is the entity returned by m_7639_; when that is not a player, only
        // the target branch can run.
        Entity source = sourceEvent.m_7639_();

        if (target instanceof Player playerTarget) {
            EFSkillEventDispatcher.SkillDispatcher(playerTarget, IOnLivingDamageEFSkillEvent.class, (skill, container) -> {
                skill.onTakeDamageEvent(event, container);
            });
        }

        if (source instanceof Player playerSource) {
            EFSkillEventDispatcher.SkillDispatcher(playerSource, IOnLivingDamageEFSkillEvent.class, (skill, container) -> {
                skill.onDealDamageEvent(event, container);
            });

            // A third dispatch, onDealPlayerDamageEvent, runs after the plain deal-damage hook and
            // only when m_7640_ is that same player and m_19385_ is exactly player.
            if (sourceEvent.m_7640_() == playerSource && sourceEvent.m_19385_().equals("player")) {
                EFSkillEventDispatcher.SkillDispatcher(playerSource, IOnLivingDamageEFSkillEvent.class, (skill, container) -> {
                    skill.onDealPlayerDamageEvent(event, container);
                });
            }
        }
        return event;
    }
}
