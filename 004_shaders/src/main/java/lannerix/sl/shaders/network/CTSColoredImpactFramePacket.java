/*
 * Carries a colored impact frame request from a client to the server, with the radius and look
 * flag that pick who gets it. encode writes the radius, then the flag, then the nested
 * STCColoredImpactFramePacket through that packet's own encode, and decode reads them back in the
 * same order. handle gives the unpacked effect to ShaderTargets.send, which queues the forwarding
 * of that same STC packet on the server's work queue.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;

/**
 * Server-bound request for a colored impact frame. The players chosen by playerRadius and playerAtLook get
 * the STCColoredImpactFramePacket it carries.
 */
public record CTSColoredImpactFramePacket(float playerRadius, boolean playerAtLook, STCColoredImpactFramePacket effect) {
    public CTSColoredImpactFramePacket(float playerRadius, int inTime, int holdTime, int outTime, float intensity, float speed, boolean playerAtLook,
                                       boolean useChromaticAberration, RGB colorDark, RGB colorLight, float contrast) {
        this(playerRadius, playerAtLook, new STCColoredImpactFramePacket(inTime, holdTime, outTime, intensity, speed, useChromaticAberration, colorDark, colorLight, contrast));
    }

    public static void encode(CTSColoredImpactFramePacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeBoolean(p.playerAtLook);
        STCColoredImpactFramePacket.encode(p.effect, buf);
    }

    /**
     * Java evaluates constructor arguments left to right, so the float, the boolean and then the
     * effect are read in the order encode wrote them; reordering these reads would misparse the
     * buffer.
     */
    public static CTSColoredImpactFramePacket decode(FriendlyByteBuf buffer) {
        return new CTSColoredImpactFramePacket(buffer.readFloat(), buffer.readBoolean(), STCColoredImpactFramePacket.decode(buffer));
    }

    public static void handle(CTSColoredImpactFramePacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook, p.effect);
    }
}
