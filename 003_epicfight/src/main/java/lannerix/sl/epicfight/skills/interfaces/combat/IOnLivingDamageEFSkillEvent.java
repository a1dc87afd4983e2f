package lannerix.sl.epicfight.skills.interfaces.combat;

import net.minecraftforge.event.entity.living.LivingDamageEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Damage</h2>
 * Listens to Forge living damage events.<br>
 * <ul>
 *     <li>{@link #onDealPlayerDamageEvent(LivingDamageEvent, SkillContainer)} → damage dealt to a player</li>
 *     <li></li>
 *     <li>{@link #onDealDamageEvent} → damage dealt</li>
 *     <li></li>
 *     <li>{@link #onTakeDamageEvent} → damage taken</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingDamageEvent
 */
public interface IOnLivingDamageEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingDamageEvent where a player is damaged.
     * <p></p>
     * <b>Available data:</b>
     * Target Entity,
     * Player attacker
     */
    default void onDealPlayerDamageEvent(LivingDamageEvent event, SkillContainer container) {}

    /**
     * Called on a LivingDamageEvent where damage is dealt.
     * <p></p>
     * <b>Available data:</b>
     * Target Entity,
     * source.getEntity
     */
    default void onDealDamageEvent(LivingDamageEvent event, SkillContainer container) {}

    /**
     * Called on a LivingDamageEvent where damage is taken.
     * <p></p>
     * <b>Available data:</b>
     * Target Entity,
     * source.getEntity
     */
    default void onTakeDamageEvent(LivingDamageEvent event, SkillContainer container) {}

}
