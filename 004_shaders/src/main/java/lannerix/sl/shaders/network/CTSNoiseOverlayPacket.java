package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;

/**
 * Server-bound request for a noise overlay on the players chosen by playerRadius and playerAtLook.
 */
public record CTSNoiseOverlayPacket(float playerRadius, int time, float strength, float scale, boolean playerAtLook, RGB color) {
    public static void encode(CTSNoiseOverlayPacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeInt(p.time);
        buf.writeFloat(p.strength);
        buf.writeFloat(p.scale);
        buf.writeBoolean(p.playerAtLook);
        RGB.writeColorBuffer(buf, p.color);
    }

    public static CTSNoiseOverlayPacket decode(FriendlyByteBuf buffer) {
        return new CTSNoiseOverlayPacket(buffer.readFloat(), buffer.readInt(), buffer.readFloat(), buffer.readFloat(),
                buffer.readBoolean(), RGB.readColorBuffer(buffer));
    }

    public static void handle(CTSNoiseOverlayPacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook,
                new STCNoiseOverlayPacket(p.time, p.strength, p.scale, p.color));
    }
}
