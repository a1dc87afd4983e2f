package lannerix.sl.library.helper.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

/**
 * Null-safe checks on players, shared by both sides.
 */
public class PlayerHelper {

    /**
     * The player exists, is alive and has not been removed.
     */
    public static boolean isValidPlayer(Player player) {
        return player != null && player.m_6084_() && !player.m_213877_();
    }

    /**
     * Same as isValidPlayer, but a dead player passes.
     */
    public static boolean isValidPlayerAllowDeath(Player player) {
        return player != null && !player.m_213877_();
    }

    /**
     * The event's player, or null when it fails isValidPlayer.
     */
    public static Player safeParametricePlayerTickEvent(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        return isValidPlayer(player) ? player : null;
    }

    /**
     * The entity as a Player, or null when it is none.
     */
    public static Player getPlayer(Entity entity) {
        return entity instanceof Player player ? player : null;
    }
}
