package lannerix.sl.epicfight.skills.interfaces.movement;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.epicfight.forgeevents.EFKeyUseInputEvent;
import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Player use Input</h2>
 * Listens to player use input events.<br>
 * Client-side: onPlayerClientUseInputEvent<br>
 * <ul>
 *     <li>{@link #onPlayerClientUseInputEvent(EFKeyUseInputEvent.ClientUseInputEvent, SkillContainer)} → fires on client</li>
 *     <li></li>
 *     <li>{@link #onPlayerServerUseInputEvent(EFKeyUseInputEvent.ServerUseInputEvent, SkillContainer)} → fires on server</li>
 *     <li></li>
 *     <li>{@link #onPlayerUseInputEvent(EFKeyUseInputEvent.UseInputEvent, SkillContainer)} → fires on both sides</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see EFKeyUseInputEvent
 *
 */

public interface IOnPlayerUseInputEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a use input on the client.
     * <p></p>
     * <b>Available data:</b>
     * use input
     */
    @OnlyIn(Dist.CLIENT)
    default void onPlayerClientUseInputEvent(EFKeyUseInputEvent.ClientUseInputEvent clientUseInputEvent, SkillContainer container) {}

    /**
     * Called on a use input on the server.
     * <p></p>
     * <b>Available data:</b>
     * use input
     */
    default void onPlayerServerUseInputEvent(EFKeyUseInputEvent.ServerUseInputEvent serverUseInputEvent, SkillContainer container) {}

    /**
     * Called on a use input on either side.
     * <p></p>
     * <b>Available data:</b>
     * use input
     */
    default void onPlayerUseInputEvent(EFKeyUseInputEvent.UseInputEvent useInputEvent, SkillContainer container) {}
}
