package lannerix.sl.epicfight.forgeevents;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Animation phase changes of a player, read from the Epic Fight entity state level (0 idle,
 * 1 anticipation, 2 attack, 3 recovery). Posted from the server branch of PlayerTickEventHandler.
 */
public class EFPlayerAnimationEvent {

    public static class AnimationEvent extends Event {
        private final PlayerPatch<?> playerPatch;
        private final int prevState;
        private final int state;

        public AnimationEvent(PlayerPatch<?> playerPatch, int prevState) {
            this.playerPatch = playerPatch;
            this.prevState = prevState;
            this.state = playerPatch.getEntityState().getLevel();
        }

        public Player getPlayer() {
            return playerPatch.getOriginal();
        }

        public PlayerPatch<?> getPlayerPatch() {
            return playerPatch;
        }

        public int getPrevState() {
            return prevState;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Last seen entity state level per player; 0 for a player not seen yet, so the first rise
     * from idle is posted.
     */
    public static class EntityStateTracker {
        private static final Map<Player, Integer> LEVELS = new WeakHashMap<>();

        public static int getPrevious(Player player) {
            return LEVELS.getOrDefault(player, 0);
        }

        public static void update(Player player, int level) {
            LEVELS.put(player, level);
        }
    }
}
