package lannerix.sl.epicfight.skills.interfaces.status;

import net.minecraftforge.event.entity.living.LivingHealEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Heal</h2>
 * Listens to Forge living heal events.<br>
 * <ul>
 *     <li>{@link #onLivingHealEvent(LivingHealEvent, SkillContainer)} → an entity heals</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingHealEvent
 */
public interface IOnLivingHealEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingHealEvent.
     * <p></p>
     * <b>Available data:</b>
     * amount
     */
    default void onLivingHealEvent(LivingHealEvent event, SkillContainer container) {}
}
