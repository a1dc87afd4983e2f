package lannerix.sl.epicfight.skills.interfaces.movement;

import net.minecraftforge.event.entity.living.LivingFallEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Entity Falling</h2>
 * Listens to Forge living entity falling events.<br>
 * <ul>
 *     <li>{@link #onLivingFallEvent(LivingFallEvent, SkillContainer)} → an entity lands after a fall</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingFallEvent
 */
public interface IOnLivingFallEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingFallEvent.
     * <p></p>
     * <b>Available data:</b>
     * distance,
     * damage multiplier
     */
    default void onLivingFallEvent(LivingFallEvent event, SkillContainer container) {}
}
