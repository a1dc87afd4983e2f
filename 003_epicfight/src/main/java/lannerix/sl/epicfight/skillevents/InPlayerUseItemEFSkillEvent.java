/*
 * Passes three kinds of use-input event (server, client and general) to the player's equipped
 * skills that implement IOnPlayerUseInputEFSkillEvent. Each static method takes the player from
 * the event and asks EFSkillEventDispatcher to call one handler per qualifying skill and
 * container: onPlayerServerUseInputEvent, onPlayerClientUseInputEvent or onPlayerUseInputEvent. It
 * then returns the object it was given, so a handler can affect the caller only by changing that
 * object.
 */
package lannerix.sl.epicfight.skillevents;

import net.minecraft.world.entity.player.Player;

import lannerix.sl.epicfight.forgeevents.EFKeyUseInputEvent;
import lannerix.sl.epicfight.skills.EFSkillEventDispatcher;
import lannerix.sl.epicfight.skills.interfaces.movement.IOnPlayerUseInputEFSkillEvent;

public class InPlayerUseItemEFSkillEvent {
    public static EFKeyUseInputEvent.ServerUseInputEvent onEpicFightUseServerItemPayload(EFKeyUseInputEvent.ServerUseInputEvent event) {
        // Unlike the movement handler, this does not check the player for null here; the player
        // goes straight to the dispatcher, whose patch check decides whether any skill runs.
        Player player = event.getPlayer();
        EFSkillEventDispatcher.SkillDispatcher(player, IOnPlayerUseInputEFSkillEvent.class,
                (skill, container) -> skill.onPlayerServerUseInputEvent(event, container));
        return event;
    }

    public static EFKeyUseInputEvent.ClientUseInputEvent onEpicFightUseClientItemPayload(EFKeyUseInputEvent.ClientUseInputEvent event) {
        Player player = event.getPlayer();
        EFSkillEventDispatcher.SkillDispatcher(player, IOnPlayerUseInputEFSkillEvent.class,
                (skill, container) -> skill.onPlayerClientUseInputEvent(event, container));
        return event;
    }

    public static EFKeyUseInputEvent.UseInputEvent onEpicFightUseItemPayload(EFKeyUseInputEvent.UseInputEvent event) {
        Player player = event.getPlayer();
        EFSkillEventDispatcher.SkillDispatcher(player, IOnPlayerUseInputEFSkillEvent.class,
                (skill, container) -> skill.onPlayerUseInputEvent(event, container));
        return event;
    }
}
