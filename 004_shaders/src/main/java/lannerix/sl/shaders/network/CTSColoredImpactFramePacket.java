package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;

/**
 * Server-bound request for a colored impact frame on the players chosen by playerRadius and
 * playerAtLook.
 */
public record CTSColoredImpactFramePacket(float playerRadius, int inTime, int holdTime, int outTime, float intensity, float speed, boolean playerAtLook,
                                          boolean useChromaticAberration, RGB colorDark, RGB colorLight, float contrast) {

    public static void encode(CTSColoredImpactFramePacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeInt(p.inTime);
        buf.writeInt(p.holdTime);
        buf.writeInt(p.outTime);
        buf.writeFloat(p.intensity);
        buf.writeFloat(p.speed);
        buf.writeBoolean(p.playerAtLook);
        buf.writeBoolean(p.useChromaticAberration);
        RGB.writeColorBuffer(buf, p.colorDark);
        RGB.writeColorBuffer(buf, p.colorLight);
        buf.writeFloat(p.contrast);
    }

    public static CTSColoredImpactFramePacket decode(FriendlyByteBuf buffer) {
        return new CTSColoredImpactFramePacket(buffer.readFloat(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
                buffer.readFloat(), buffer.readFloat(), buffer.readBoolean(), buffer.readBoolean(),
                RGB.readColorBuffer(buffer), RGB.readColorBuffer(buffer), buffer.readFloat());
    }

    public static void handle(CTSColoredImpactFramePacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook, new STCColoredImpactFramePacket(p.inTime, p.holdTime, p.outTime,
                p.intensity, p.speed, p.useChromaticAberration, p.colorDark, p.colorLight, p.contrast));
    }
}
