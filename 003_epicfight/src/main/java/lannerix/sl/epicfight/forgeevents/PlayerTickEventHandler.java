/*
 * Payload for EFEventRunner's player tick route. Once a player patch is found, it posts an attack
 * interaction state for an m_21205_() stack with an attack damage attribute. On the server, it
 * also posts an AnimationEvent whenever the entity state level changes.
 */
package lannerix.sl.epicfight.forgeevents;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import lannerix.sl.epicfight.helper.patch.PatchPlayerHelper;
import lannerix.sl.library.helper.item.ItemHelper;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class PlayerTickEventHandler {

    public static TickEvent.PlayerTickEvent playerTickPayload(TickEvent.PlayerTickEvent event) {
        PlayerPatch<?> playerPatch = PatchPlayerHelper.safeParametricePlayerPatchTickEvent(event);
        if (playerPatch == null) return null;

        if (ItemHelper.hasAnyAttackDamageAttribute(event.player.m_21205_()) && EFPlayerInteractionEvent.isTrustedPatchItem(event)) {
            MinecraftForge.EVENT_BUS.post(new EFPlayerInteractionEvent.EFAttackInteractionState(playerPatch, EFPlayerInteractionEvent.EntityStateTracker.getPrevious(event.player), event));
        }

        // Animation state changes are tracked on the server only
        if (!playerPatch.getOriginal().m_9236_().f_46443_) {
            int prev = EFPlayerAnimationEvent.EntityStateTracker.getPrevious(event.player);
            int state = playerPatch.getEntityState().getLevel();
            if (prev != state) {
                MinecraftForge.EVENT_BUS.post(new EFPlayerAnimationEvent.AnimationEvent(playerPatch, prev));
                // Posting before the update lets handlers see the old level as prev, and storing
                // the new level means each change fires once. For example, prev 0 with state 2
                // posts one event, and later ticks at 2 post nothing.
                EFPlayerAnimationEvent.EntityStateTracker.update(event.player, state);
            }
        }

        return event;
    }

}
