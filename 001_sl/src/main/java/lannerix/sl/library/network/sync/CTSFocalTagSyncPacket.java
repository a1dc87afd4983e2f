package lannerix.sl.library.network.sync;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record CTSFocalTagSyncPacket(String key, boolean value) {

    public static void encode(CTSFocalTagSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.key);
        buffer.writeBoolean(packet.value);
    }

    public static CTSFocalTagSyncPacket decode(FriendlyByteBuf buffer) {
        return new CTSFocalTagSyncPacket(buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(CTSFocalTagSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) sender.getPersistentData().m_128379_(packet.key, packet.value);
        });
        context.setPacketHandled(true);
    }
}
