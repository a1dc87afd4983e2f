package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;

/**
 * Server-bound request for a color overlay on the players chosen by playerRadius and playerAtLook.
 */
public record CTSColorOverlayPacket(float playerRadius, int inTime, int holdTime, int outTime, float strength, boolean playerAtLook, RGB color) {
    public static void encode(CTSColorOverlayPacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeInt(p.inTime);
        buf.writeInt(p.holdTime);
        buf.writeInt(p.outTime);
        buf.writeFloat(p.strength);
        buf.writeBoolean(p.playerAtLook);
        RGB.writeColorBuffer(buf, p.color);
    }

    public static CTSColorOverlayPacket decode(FriendlyByteBuf buffer) {
        return new CTSColorOverlayPacket(buffer.readFloat(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
                buffer.readFloat(), buffer.readBoolean(), RGB.readColorBuffer(buffer));
    }

    public static void handle(CTSColorOverlayPacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook,
                new STCColorOverlayPacket(p.inTime, p.holdTime, p.outTime, p.strength, p.color));
    }
}
