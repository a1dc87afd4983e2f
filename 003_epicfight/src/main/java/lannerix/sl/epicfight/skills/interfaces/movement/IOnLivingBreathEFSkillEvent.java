package lannerix.sl.epicfight.skills.interfaces.movement;

import net.minecraftforge.event.entity.living.LivingBreatheEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Breath Entity</h2>
 * Listens to Forge living breathe events.<br>
 * <ul>
 *     <li>{@link #onLivingBreathEvent(LivingBreatheEvent, SkillContainer)} → an entity breathes</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingBreatheEvent
 */
public interface IOnLivingBreathEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingBreatheEvent.
     * <p></p>
     * <b>Available data:</b>
     * source
     */
    default void onLivingBreathEvent(LivingBreatheEvent event, SkillContainer container) {}
}
