package lannerix.sl.epicfight.skills.interfaces.combat;

import net.minecraftforge.event.entity.living.LivingHurtEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Incoming Damage</h2>
 * Listens to Forge living hurt events.<br>
 * <ul>
 *     <li>{@link #onLivingIncomingPlayerDealtDamageEvent(LivingHurtEvent, SkillContainer)} → incoming damage dealt to a player</li>
 *     <li></li>
 *     <li>{@link #onLivingIncomingDealtDamageEvent} → incoming damage dealt</li>
 *     <li></li>
 *     <li>{@link #onLivingIncomingTakeDamageEvent} → incoming damage taken</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingHurtEvent
 * */
public interface IOnLivingIncomingDamageEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingHurtEvent where a player is hurt.
     * <p></p>
     * <b>Available data:</b>
     * Target Entity,
     * source.getEntity
     */
    default void onLivingIncomingPlayerDealtDamageEvent(LivingHurtEvent event, SkillContainer container) {}

    /**
     * Called on a LivingHurtEvent where damage is dealt.
     * <p></p>
     * <b>Available data:</b>
     * source getEntity
     */
    default void onLivingIncomingDealtDamageEvent(LivingHurtEvent event, SkillContainer container) {}

    /**
     * Called on a LivingHurtEvent where damage is taken.
     * <p></p>
     * <b>Available data:</b>
     * source.getEntity,
     * target Entity
     */
    default void onLivingIncomingTakeDamageEvent(LivingHurtEvent event, SkillContainer container) {}

}
