package lannerix.sl.epicfight.skills.interfaces.combat;

import net.minecraftforge.event.entity.living.LivingUseTotemEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Use Totem</h2>
 * Listens to Forge living use totem events.<br>
 * <ul>
 *     <li>{@link #onLivingUseTotemEvent(LivingUseTotemEvent, SkillContainer)} → a totem is used</li>
 *     <li></li>
 *     <li>{@link #onLivingTriggerTotemEvent(LivingUseTotemEvent, SkillContainer)} → a totem is triggered</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingUseTotemEvent
 */

public interface IOnLivingUseTotemEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingUseTotemEvent when a totem is used.
     * <p></p>
     * <b>Available data:</b>
     * damageSource source getEntity,
     * damageSource source getDirectEntity,
     * damage amount
     */
    default void onLivingUseTotemEvent(LivingUseTotemEvent event, SkillContainer container) {}

    /**
     * Called on a LivingUseTotemEvent when a totem is triggered.
     * <p></p>
     * <b>Available data:</b>
     * source directEntity get,
     * event getDamageSource get getAttacker,
     * damage amount
     */
    default void onLivingTriggerTotemEvent(LivingUseTotemEvent event, SkillContainer container) {}
}
