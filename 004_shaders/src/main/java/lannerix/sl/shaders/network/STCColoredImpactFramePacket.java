/*
 * Carries a colored impact frame from server to client. encode and decode move the timings,
 * intensity, speed, chromatic aberration flag, two colors and contrast through the buffer in one
 * fixed order, and handle passes them to the effect.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.chains.impact.ColoredImpactFrame;

public record STCColoredImpactFramePacket(int inTime, int holdTime, int outTime, float intensity, float speed, boolean useChromaticAberration,
                                          RGB colorDark, RGB colorLight, float contrast) {

    /**
     * The boolean sits between the floats and the two colors, and contrast comes last. Any change
     * here must be mirrored in decode, or every later field is read from the wrong bytes.
     */
    public static void encode(STCColoredImpactFramePacket p, FriendlyByteBuf buf) {
        buf.writeInt(p.inTime);
        buf.writeInt(p.holdTime);
        buf.writeInt(p.outTime);
        buf.writeFloat(p.intensity);
        buf.writeFloat(p.speed);
        buf.writeBoolean(p.useChromaticAberration);
        RGB.writeColorBuffer(buf, p.colorDark);
        RGB.writeColorBuffer(buf, p.colorLight);
        buf.writeFloat(p.contrast);
    }

    public static STCColoredImpactFramePacket decode(FriendlyByteBuf buffer) {
        return new STCColoredImpactFramePacket(
                buffer.readInt(), buffer.readInt(), buffer.readInt(),
                buffer.readFloat(), buffer.readFloat(), buffer.readBoolean(),
                RGB.readColorBuffer(buffer), RGB.readColorBuffer(buffer), buffer.readFloat()
        );
    }

    public static void handle(STCColoredImpactFramePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The effect takes the chromatic aberration flag last, unlike the record's order, so
        // arguments are matched by name rather than by position.
        context.enqueueWork(() ->
                ColoredImpactFrame.triggerColoredImpactFrameEffect(
                        packet.inTime, packet.holdTime, packet.outTime, packet.intensity, packet.speed,
                        packet.colorDark, packet.colorLight, packet.contrast, packet.useChromaticAberration
                )
        );
    }
}
