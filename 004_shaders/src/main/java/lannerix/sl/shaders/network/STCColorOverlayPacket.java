/*
 * Carries a timed color overlay from server to client. encode writes the fields to the buffer,
 * decode rebuilds the record from them in the same order, and handle starts the overlay with the
 * decoded timings, strength and color.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.chains.ColorOverlay;

public record STCColorOverlayPacket(int inTime, int holdTime, int outTime, float strength, RGB color) {
    /**
     * The field order here is the wire format: three ints, one float, then the color. decode must
     * read in exactly this sequence.
     */
    public static void encode(STCColorOverlayPacket p, FriendlyByteBuf buf) {
        buf.writeInt(p.inTime);
        buf.writeInt(p.holdTime);
        buf.writeInt(p.outTime);
        buf.writeFloat(p.strength);
        RGB.writeColorBuffer(buf, p.color);
    }

    public static STCColorOverlayPacket decode(FriendlyByteBuf buffer) {
        return new STCColorOverlayPacket(
                buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readFloat(),
                RGB.readColorBuffer(buffer));
    }

    public static void handle(STCColorOverlayPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() ->
                ColorOverlay.triggerColorOverlayEffect(
                        packet.inTime, packet.holdTime, packet.outTime, packet.strength, packet.color
                )
        );
    }
}
