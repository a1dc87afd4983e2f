/*
 * Carries an impact frame from server to client. The record's fields go through the buffer in one
 * fixed order, and handle starts the effect with them on the game's main thread.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.shaders.chains.ImpactFrame;

public record STCImpactFramePacket(int inTime, int holdTime, int outTime, float intensity, float speed, boolean useChromaticAberration) {
    /**
     * Shorter constructor for callers that leave out chromatic aberration; that flag is set to
     * false.
     */
    public STCImpactFramePacket(int inTime, int holdTime, int outTime, float intensity, float speed) {
        this(inTime, holdTime, outTime, intensity, speed, false);
    }

    public static void encode(STCImpactFramePacket p, FriendlyByteBuf buf) {
        buf.writeInt(p.inTime);
        buf.writeInt(p.holdTime);
        buf.writeInt(p.outTime);
        buf.writeFloat(p.intensity);
        buf.writeFloat(p.speed);
        buf.writeBoolean(p.useChromaticAberration);
    }

    public static STCImpactFramePacket decode(FriendlyByteBuf buffer) {
        return new STCImpactFramePacket(
                buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readFloat(), buffer.readFloat(), buffer.readBoolean()
        );
    }

    public static void handle(STCImpactFramePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork defers the effect to the main thread, so the effect is never started from
        // the network thread that runs this handler.
        context.enqueueWork(() ->
                ImpactFrame.triggerImpactFrameEffect(packet.inTime, packet.holdTime, packet.outTime, packet.intensity, packet.speed, packet.useChromaticAberration)
        );
    }
}
