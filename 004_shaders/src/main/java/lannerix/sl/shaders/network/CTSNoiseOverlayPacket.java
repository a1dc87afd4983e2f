/*
 * Wraps a noise overlay request from a client to the server, with the radius and look flag that
 * choose its receivers. The wire form is the radius, the flag, then the nested
 * STCNoiseOverlayPacket in its own encoding. handle passes the unchanged effect to
 * ShaderTargets.send for forwarding.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;

/**
 * Server-bound request for a noise overlay. The players chosen by playerRadius and playerAtLook get
 * the STCNoiseOverlayPacket it carries.
 */
public record CTSNoiseOverlayPacket(float playerRadius, boolean playerAtLook, STCNoiseOverlayPacket effect) {
    /**
     * playerAtLook sits between scale and color in this argument list, but it goes before the
     * effect on the wire.
     */
    public CTSNoiseOverlayPacket(float playerRadius, int time, float strength, float scale, boolean playerAtLook, RGB color) {
        this(playerRadius, playerAtLook, new STCNoiseOverlayPacket(time, strength, scale, color));
    }

    public static void encode(CTSNoiseOverlayPacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeBoolean(p.playerAtLook);
        STCNoiseOverlayPacket.encode(p.effect, buf);
    }

    public static CTSNoiseOverlayPacket decode(FriendlyByteBuf buffer) {
        return new CTSNoiseOverlayPacket(buffer.readFloat(), buffer.readBoolean(), STCNoiseOverlayPacket.decode(buffer));
    }

    public static void handle(CTSNoiseOverlayPacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook, p.effect);
    }
}
