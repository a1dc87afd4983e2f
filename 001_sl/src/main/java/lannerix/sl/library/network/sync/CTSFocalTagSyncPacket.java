/*
 * Sends a key and a boolean from client to server; on the server's game thread, they are written
 * into the sending player's persistent data.
 */
package lannerix.sl.library.network.sync;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record CTSFocalTagSyncPacket(String key, boolean value) {

    public static void encode(CTSFocalTagSyncPacket packet, FriendlyByteBuf buffer) {
        // Encoded through STCFocalTagSyncPacket, so both directions share one layout: the string
        // key, then the boolean.
        STCFocalTagSyncPacket.encode(new STCFocalTagSyncPacket(packet.key, packet.value), buffer);
    }

    public static CTSFocalTagSyncPacket decode(FriendlyByteBuf buffer) {
        STCFocalTagSyncPacket packet = STCFocalTagSyncPacket.decode(buffer);
        return new CTSFocalTagSyncPacket(packet.key(), packet.value());
    }

    public static void handle(CTSFocalTagSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Dropped when the packet has no sender.
            if (sender != null) sender.getPersistentData().m_128379_(packet.key, packet.value);
        });
        context.setPacketHandled(true);
    }
}
