package lannerix.sl.epicfight.skills.interfaces.movement;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.epicfight.forgeevents.client.EFMovementInputEvent;
import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Movement Input Event</h2>
 * Listens to movement input events.<br>
 * Fires on client.<br>
 * <ul>
 *     <li>{@link #onMovementInputEvent(EFMovementInputEvent.InputEvent, SkillContainer)} → movement input</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see EFMovementInputEvent
 */

public interface IOnMovementInputEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a movement input of the local player.
     * <p></p>
     * <b>Available data:</b>
     * movement input
     */
    @OnlyIn(Dist.CLIENT)
    default void onMovementInputEvent(EFMovementInputEvent.InputEvent movementInput, SkillContainer container) {}

}
