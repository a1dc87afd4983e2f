package lannerix.sl.epicfight.skills.interfaces.ia;

import lannerix.sl.epicfight.forgeevents.EFOnTargetEvent;
import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Target Event</h2>
 * Listens to Epic Fight target events.<br>
 * <ul>
 *     <li>{@link #onTargetEntity(EFOnTargetEvent.EpicFightTargetEvent, SkillContainer)} → target event</li>
 *     <li></li>
 *     <li>{@link #onServerTargetEntity(EFOnTargetEvent.EpicFightServerTargetEvent, SkillContainer)} → server target event</li>
 *     <li></li>
 *     <li>{@link #onClientTargetEntity(EFOnTargetEvent.EpicFightClientTargetEvent, SkillContainer)} → client target event</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see EFOnTargetEvent
 */
public interface IOnTargetEntityEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called when an entity is targeted.
     * <p></p>
     * <b>Available data:</b>
     * container getExecuter,
     * container getDataManager(),
     * target entity
     */
    default void onTargetEntity(EFOnTargetEvent.EpicFightTargetEvent event, SkillContainer container) {}

    /**
     * Called when an entity is targeted on the server.
     * <p></p>
     * <b>Available data:</b>
     * getExecuter,
     * target entity,
     * dataManager
     */
    default void onServerTargetEntity(EFOnTargetEvent.EpicFightServerTargetEvent event, SkillContainer container) {}

    /**
     * Called when an entity is targeted on the client.
     * <p></p>
     * <b>Available data:</b>
     * getExecuter,
     * target Entity
     */
    default void onClientTargetEntity(EFOnTargetEvent.EpicFightClientTargetEvent event, SkillContainer container) {}
}
