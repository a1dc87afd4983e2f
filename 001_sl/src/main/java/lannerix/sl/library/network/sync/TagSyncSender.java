package lannerix.sl.library.network.sync;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Keeps a boolean of the player's persistent data in step between client and server.
 */
public class TagSyncSender {

    public enum SyncMethod {
        /**
         * Only when the stored value differs: store it on this side and send it to the server.
         */
        IF_DIFFERENT_SAVE_AND_CTS
    }

    public static void sendBoolean(SyncMethod method, Player player, String key, boolean value) {
        CompoundTag data = player.getPersistentData();
        if (method == SyncMethod.IF_DIFFERENT_SAVE_AND_CTS && data.m_128471_(key) != value) {
            data.m_128379_(key, value);
            CTSFocalTagSyncSender.sendBoolean(key, value);
        }
    }
}
