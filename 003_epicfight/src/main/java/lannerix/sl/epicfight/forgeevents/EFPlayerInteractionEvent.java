package lannerix.sl.epicfight.forgeevents;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.epicfight.capability.StyleInvalid;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;

/**
 * Attack interaction state: PlayerTickEventHandler posts EFAttackInteractionState every END tick
 * while the main-hand item deals attack damage and is trusted here.
 */
public class EFPlayerInteractionEvent {

    /**
     * True when the main-hand item has an Epic Fight capability whose style for the player is
     * neither null nor StyleInvalid.INVALID.
     */
    public static boolean isTrustedPatchItem(TickEvent.PlayerTickEvent event) {
        PlayerPatch<?> patch = EpicFightCapabilities.getPlayerPatch(event.player);
        CapabilityItem capability = EpicFightCapabilities.getItemStackCapability(event.player.m_21205_());
        if (patch == null || capability == null) return false;
        Style style = capability.getStyle(patch);
        return style != null && style != StyleInvalid.INVALID;
    }

    /**
     * Keeps the tracker at the entity state level of the last posted event.
     */
    @SubscribeEvent
    public static void onAttackInteractionState(EFAttackInteractionState event) {
        EntityStateTracker.update(event.getPlayerPatch().getOriginal(), event.getPlayerPatch().getEntityState().getLevel());
    }

    public static class EntityStateTracker {
        private static final Map<Player, Integer> LEVELS = new WeakHashMap<>();

        public static int getPrevious(Player player) {
            return LEVELS.getOrDefault(player, 0);
        }

        public static void update(Player player, int level) {
            LEVELS.put(player, level);
        }
    }

    public static class EFAttackInteractionState extends Event {
        private final PlayerPatch<?> playerPatch;
        private final int prevState;
        private final TickEvent.PlayerTickEvent tickEvent;

        public EFAttackInteractionState(PlayerPatch<?> playerPatch, int prevState, TickEvent.PlayerTickEvent tickEvent) {
            this.playerPatch = playerPatch;
            this.prevState = prevState;
            this.tickEvent = tickEvent;
        }

        public PlayerPatch<?> getPlayerPatch() {
            return playerPatch;
        }

        public int getPrevState() {
            return prevState;
        }

        public TickEvent.PlayerTickEvent getTickEvent() {
            return tickEvent;
        }
    }
}
