package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-bound request for an impact frame on the players chosen by playerRadius and playerAtLook.
 */
public record CTSImpactFramePacket(float playerRadius, int inTime, int holdTime, int outTime, float intensity, float speed, boolean playerAtLook, boolean useChromaticAberration) {
    public CTSImpactFramePacket(float playerRadius, int inTime, int holdTime, int outTime, float intensity, float speed, boolean playerAtLook) {
        this(playerRadius, inTime, holdTime, outTime, intensity, speed, playerAtLook, false);
    }

    public static void encode(CTSImpactFramePacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeInt(p.inTime);
        buf.writeInt(p.holdTime);
        buf.writeInt(p.outTime);
        buf.writeFloat(p.intensity);
        buf.writeFloat(p.speed);
        buf.writeBoolean(p.playerAtLook);
        buf.writeBoolean(p.useChromaticAberration);
    }

    public static CTSImpactFramePacket decode(FriendlyByteBuf buffer) {
        return new CTSImpactFramePacket(buffer.readFloat(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
                buffer.readFloat(), buffer.readFloat(), buffer.readBoolean(), buffer.readBoolean());
    }

    public static void handle(CTSImpactFramePacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook,
                new STCImpactFramePacket(p.inTime, p.holdTime, p.outTime, p.intensity, p.speed, p.useChromaticAberration));
    }
}
