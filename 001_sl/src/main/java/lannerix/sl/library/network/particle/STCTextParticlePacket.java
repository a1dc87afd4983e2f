/*
 * Sends a text, a position and a tick count to the client. There, handle queues
 * ParticleTextRenderEvent.addText on the game thread, so the text is drawn until the count runs
 * out.
 */
package lannerix.sl.library.network.particle;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.events.client.ParticleTextRenderEvent;

/**
 * Server to client: a floating text at a position, shown for the given ticks.
 */
public record STCTextParticlePacket(String text, double x, double y, double z, int ticks) {

    public static void encode(STCTextParticlePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.text);
        buffer.writeDouble(packet.x);
        buffer.writeDouble(packet.y);
        buffer.writeDouble(packet.z);
        buffer.writeInt(packet.ticks);
    }

    public static STCTextParticlePacket decode(FriendlyByteBuf buffer) {
        // Arguments are read left to right, matching encode: text, x, y, z, ticks.
        return new STCTextParticlePacket(buffer.m_130277_(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readInt());
    }

    public static void handle(STCTextParticlePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Adding through enqueueWork keeps the list change on the game thread rather than the
        // network thread.
        context.enqueueWork(() -> ParticleTextRenderEvent.addText(packet.text, packet.x, packet.y, packet.z, packet.ticks));
        context.setPacketHandled(true);
    }
}
