package lannerix.sl.library.network.sync;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import lannerix.sl.library.core.SLLCore;

/**
 * Server to client: the client stores the boolean in its local player's persistent data.
 */
public class STCFocalTagSyncSender {
    public static void sendBoolean(ServerPlayer player, String key, boolean value) {
        SLLCore.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new STCFocalTagSyncPacket(key, value));
    }
}
