package lannerix.sl.epicfight.skills.interfaces.combat;

import lannerix.sl.epicfight.forgeevents.EFPlayerAttackSpeedEvent;
import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Epic Fight Attack Speed Event</h2>
 * Listens to Epic Fight attack speed events.<br>
 * <ul>
 *     <li>{@link #onAttackSpeed(EFPlayerAttackSpeedEvent.EFAttackSpeedEvent, SkillContainer)} → attack speed event</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see EFPlayerAttackSpeedEvent
 */
public interface IOnAttackSpeedEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called when the attack speed is computed.
     * <p></p>
     * <b>Available data:</b>
     * foci,
     * modifiers,
     * livingMotion,
     * baseValue,
     * modifiedValue,
     * prevBaseValue,
     * prevModifiedValue,
     * animationPlayer
     * */
    default void onAttackSpeed(EFPlayerAttackSpeedEvent.EFAttackSpeedEvent event, SkillContainer container) {}

}
