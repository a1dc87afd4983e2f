/*
 * Writes a key and a boolean; on the client's game thread, they are stored in the local player's
 * persistent data. CTSFocalTagSyncPacket uses the same encode and decode.
 */
package lannerix.sl.library.network.sync;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public record STCFocalTagSyncPacket(String key, boolean value) {

    public static void encode(STCFocalTagSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.key);
        buffer.writeBoolean(packet.value);
    }

    public static STCFocalTagSyncPacket decode(FriendlyByteBuf buffer) {
        // Reads the key, then the boolean, in the order encode writes them.
        return new STCFocalTagSyncPacket(buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(STCFocalTagSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            Player player = Minecraft.m_91087_().f_91074_;
            // Before a local player exists, the value is dropped, not kept for later.
            if (player != null) player.getPersistentData().m_128379_(packet.key, packet.value);
        });
        context.setPacketHandled(true);
    }
}
