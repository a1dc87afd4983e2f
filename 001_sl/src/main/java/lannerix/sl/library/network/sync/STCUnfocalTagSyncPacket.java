/*
 * Writes an entity id, a key and a boolean. On the client's game thread, it looks the entity up in
 * the loaded level and stores the boolean under the key in that entity's persistent data.
 */
package lannerix.sl.library.network.sync;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: stores the boolean in the persistent data of another entity, found by its id.
 */
public record STCUnfocalTagSyncPacket(int entityId, String key, boolean value) {

    public static void encode(STCUnfocalTagSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.m_130070_(packet.key);
        buffer.writeBoolean(packet.value);
    }

    public static STCUnfocalTagSyncPacket decode(FriendlyByteBuf buffer) {
        // Read in encode's order (int, string, boolean), since Java evaluates the arguments left
        // to right.
        return new STCUnfocalTagSyncPacket(buffer.readInt(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(STCUnfocalTagSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // With no level, or no entity with that id on this client, entity is null and the
            // value is dropped.
            Entity entity = level == null ? null : level.m_6815_(packet.entityId);
            if (entity != null) entity.getPersistentData().m_128379_(packet.key, packet.value);
        });
        context.setPacketHandled(true);
    }
}
