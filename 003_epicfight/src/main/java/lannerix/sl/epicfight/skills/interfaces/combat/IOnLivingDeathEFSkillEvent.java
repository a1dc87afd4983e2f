package lannerix.sl.epicfight.skills.interfaces.combat;

import net.minecraftforge.event.entity.living.LivingDeathEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Death</h2>
 * Listens to Forge living death events.<br>
 * <ul>
 *     <li>{@link #onLivingDeathEvent(LivingDeathEvent, SkillContainer)} → an entity dies</li>
 *     <li></li>
 *     <li>{@link #onLivingKillEvent} → an entity is killed</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingDeathEvent
 *
 */
public interface IOnLivingDeathEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingDeathEvent for the dying entity.
     * <p></p>
     * <b>Available data:</b>
     * livingEntity,
     * source
     */
    default void onLivingDeathEvent(LivingDeathEvent event, SkillContainer container) {}

    /**
     * Called on a LivingDeathEvent for the killer.
     * <p></p>
     * <b>Available data:</b>
     * livingEntity,
     * source
     */
    default void onLivingKillEvent(LivingDeathEvent event, SkillContainer container) {}

}
