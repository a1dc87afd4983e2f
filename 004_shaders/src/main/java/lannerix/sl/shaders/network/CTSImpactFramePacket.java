/*
 * Carries an impact frame request from a client to the server, with the radius and look flag that
 * choose its receivers. encode and decode handle the radius and flag, then let
 * STCImpactFramePacket's own encode and decode handle the effect. handle hands the effect to
 * ShaderTargets.send, which forwards the unchanged STC packet to each chosen player.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-bound request for an impact frame. The players chosen by playerRadius and playerAtLook get
 * the STCImpactFramePacket it carries.
 */
public record CTSImpactFramePacket(float playerRadius, boolean playerAtLook, STCImpactFramePacket effect) {
    public CTSImpactFramePacket(float playerRadius, int inTime, int holdTime, int outTime, float intensity, float speed, boolean playerAtLook, boolean useChromaticAberration) {
        this(playerRadius, playerAtLook, new STCImpactFramePacket(inTime, holdTime, outTime, intensity, speed, useChromaticAberration));
    }

    /**
     * Leaves useChromaticAberration out, so the effect gets whatever STCImpactFramePacket's
     * five-argument constructor sets for it.
     */
    public CTSImpactFramePacket(float playerRadius, int inTime, int holdTime, int outTime, float intensity, float speed, boolean playerAtLook) {
        this(playerRadius, playerAtLook, new STCImpactFramePacket(inTime, holdTime, outTime, intensity, speed));
    }

    public static void encode(CTSImpactFramePacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeBoolean(p.playerAtLook);
        STCImpactFramePacket.encode(p.effect, buf);
    }

    /**
     * Arguments are evaluated left to right, which keeps the reads in encode's order.
     */
    public static CTSImpactFramePacket decode(FriendlyByteBuf buffer) {
        return new CTSImpactFramePacket(buffer.readFloat(), buffer.readBoolean(), STCImpactFramePacket.decode(buffer));
    }

    public static void handle(CTSImpactFramePacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook, p.effect);
    }
}
