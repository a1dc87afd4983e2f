/*
 * Carries a color overlay request from client to server. encode writes the radius, then the look
 * flag, then the nested effect, and decode reads them back in that same order, so the two must
 * change together. handle passes the radius, the flag and the effect to ShaderTargets.send along
 * with the network context supplier.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;

/**
 * Server-bound request for a color overlay. The players chosen by playerRadius and playerAtLook get
 * the STCColorOverlayPacket it carries.
 */
public record CTSColorOverlayPacket(float playerRadius, boolean playerAtLook, STCColorOverlayPacket effect) {
    /**
     * Builds the nested effect from the timing, strength and color, so callers need not create an
     * STCColorOverlayPacket themselves.
     */
    public CTSColorOverlayPacket(float playerRadius, int inTime, int holdTime, int outTime, float strength, boolean playerAtLook, RGB color) {
        this(playerRadius, playerAtLook, new STCColorOverlayPacket(inTime, holdTime, outTime, strength, color));
    }

    public static void encode(CTSColorOverlayPacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeBoolean(p.playerAtLook);
        STCColorOverlayPacket.encode(p.effect, buf);
    }

    public static CTSColorOverlayPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments from left to right, so the reads happen in the same order
        // encode wrote the fields.
        return new CTSColorOverlayPacket(buffer.readFloat(), buffer.readBoolean(), STCColorOverlayPacket.decode(buffer));
    }

    public static void handle(CTSColorOverlayPacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook, p.effect);
    }
}
