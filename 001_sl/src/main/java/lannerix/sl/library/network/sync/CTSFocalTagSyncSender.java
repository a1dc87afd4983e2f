package lannerix.sl.library.network.sync;

import lannerix.sl.library.core.SLLCore;

/**
 * Client to server: the server stores the boolean in the sending player's persistent data.
 */
public class CTSFocalTagSyncSender {
    public static void sendBoolean(String key, boolean value) {
        SLLCore.PACKET_HANDLER.sendToServer(new CTSFocalTagSyncPacket(key, value));
    }
}
