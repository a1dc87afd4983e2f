package lannerix.sl.epicfight.skills.interfaces.combat;

import lannerix.sl.epicfight.forgeevents.EFPlayerAnimationEvent;
import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Epic Fight Animation Event</h2>
 * Listens to Epic Fight animation phase events.<br>
 * <ul>
 *     <li>{@link #onAnticipationAnimationEvent(EFPlayerAnimationEvent.AnimationEvent, SkillContainer)} → anticipation phase</li>
 *     <li></li>
 *     <li>{@link #onAttackAnimationEvent(EFPlayerAnimationEvent.AnimationEvent, SkillContainer)} → attack phase</li>
 *     <li></li>
 *     <li>{@link #onRecoveryAnimationEvent(EFPlayerAnimationEvent.AnimationEvent, SkillContainer)} → recovery phase</li>
 *     <li></li>
 *     <li>{@link #onAnimationPhaseEvent(EFPlayerAnimationEvent.AnimationEvent, SkillContainer)} → any phase</li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see EFPlayerAnimationEvent
 */
public interface IOnAnimationPhaseEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called for the anticipation phase of an animation.
     * <p></p>
     * <b>Available data:</b>
     * Animation
     */
    default void onAnticipationAnimationEvent(EFPlayerAnimationEvent.AnimationEvent anticipationEvent, SkillContainer container) {}

    /**
     * Called for the attack phase of an animation.
     * <p></p>
     * <b>Available data:</b>
     * Animation
     */
    default void onAttackAnimationEvent(EFPlayerAnimationEvent.AnimationEvent attackEvent, SkillContainer container) {}

    /**
     * Called for the recovery phase of an animation.
     * <p></p>
     * <b>Available data:</b>
     * Animation
     */
    default void onRecoveryAnimationEvent(EFPlayerAnimationEvent.AnimationEvent recoveryEvent, SkillContainer container) {}

    /**
     * Called for an animation phase.
     * <p></p>
     * <b>Available data:</b>
     * Animation
     */
    default void onAnimationPhaseEvent(EFPlayerAnimationEvent.AnimationEvent phaseEvent, SkillContainer container) {}
}
