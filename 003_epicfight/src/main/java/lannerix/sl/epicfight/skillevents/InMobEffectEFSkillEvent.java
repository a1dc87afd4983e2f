/*
 * Fans one generic event out to IOnMobEffectEFSkillEvent skills by its mob-effect subtype:
 * Applicable, Expired, Added and Remove each call their own hook, and only when the affected
 * entity is a player. Events of any other type pass through with no skill called.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.status.IOnMobEffectEFSkillEvent;

public class InMobEffectEFSkillEvent {

    public static Event onMobEffectPayload(Event event) {
        // Each subtype has its own independent if rather than an else-if chain, so the checks run
        // in the order applicable, expired, added, remove, and every one that matches calls its
        // hook.
        if (event instanceof MobEffectEvent.Applicable applicableEffect) {
            LivingEntity target = applicableEffect.getEntity();
            if (target instanceof Player player) {
                EFSkillEventDispatcher.SkillDispatcher(player, IOnMobEffectEFSkillEvent.class, (skill, container) -> {
                    skill.onApplicableMobEffect(applicableEffect, container);
                });
            }
        }

        if (event instanceof MobEffectEvent.Expired expiredEffect) {
            LivingEntity target = expiredEffect.getEntity();
            if (target instanceof Player player) {
                EFSkillEventDispatcher.SkillDispatcher(player, IOnMobEffectEFSkillEvent.class, (skill, container) -> {
                    skill.onExpiredMobEffect(expiredEffect, container);
                });
            }
        }

        if (event instanceof MobEffectEvent.Added addedEffect) {
            LivingEntity target = addedEffect.getEntity();
            if (target instanceof Player player) {
                EFSkillEventDispatcher.SkillDispatcher(player, IOnMobEffectEFSkillEvent.class, (skill, container) -> {
                    skill.onAddedMobEffect(addedEffect, container);
                });
            }
        }

        if (event instanceof MobEffectEvent.Remove removeEffect) {
            LivingEntity target = removeEffect.getEntity();
            if (target instanceof Player player) {
                EFSkillEventDispatcher.SkillDispatcher(player, IOnMobEffectEFSkillEvent.class, (skill, container) -> {
                    skill.onRemoveMobEffect(removeEffect, container);
                });
            }
        }

        // The same object comes back typed only as Event, so a caller that needs the subtype must
        // cast it again.
        return event;
    }
}
