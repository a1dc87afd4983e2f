package lannerix.sl.epicfight.skills.interfaces.combat;

import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Knock Back Entity</h2>
 * Listens to Forge living knock back entity events.<br>
 * <ul>
 *     <li>{@link #onLivingKnockBackEvent(LivingKnockBackEvent, SkillContainer)} → an entity is knocked back</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingKnockBackEvent
 */
public interface IOnLivingKnockBackEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingKnockBackEvent.
     * <p></p>
     * <b>Available data:</b>
     * target Entity,
     * source.getEntity
     */
    default void onLivingKnockBackEvent(LivingKnockBackEvent event, SkillContainer container) {}

}
