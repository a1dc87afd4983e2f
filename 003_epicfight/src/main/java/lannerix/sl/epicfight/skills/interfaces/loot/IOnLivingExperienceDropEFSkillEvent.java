package lannerix.sl.epicfight.skills.interfaces.loot;

import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Experience Drops</h2>
 * Listens to Forge living experience drops events.<br>
 * <ul>
 *     <li>{@link #onLivingExperienceDropEvent(LivingExperienceDropEvent, SkillContainer)} → an entity drops experience</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingExperienceDropEvent
 */

public interface IOnLivingExperienceDropEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingExperienceDropEvent.
     * <p></p>
     * <b>Available data:</b>
     * source getEntity,
     * target Entity
     */
    default void onLivingExperienceDropEvent(LivingExperienceDropEvent event, SkillContainer container) {}
}
