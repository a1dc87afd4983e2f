package lannerix.sl.epicfight.skills.interfaces.loot;

import net.minecraftforge.event.entity.living.LivingDropsEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Living Drops</h2>
 * Listens to Forge living drops events.<br>
 * <ul>
 *     <li>{@link #onLivingDropsEvent(LivingDropsEvent, SkillContainer)} → an entity drops its loot</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see LivingDropsEvent
 */
public interface IOnLivingDropsEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a LivingDropsEvent.
     * <p></p>
     * <b>Available data:</b>
     * source,
     * target Entity,
     * source.getEntity
     */
    default void onLivingDropsEvent(LivingDropsEvent event, SkillContainer container) {}
}
