/*
 * Carries a cancel request from a client to the server, with the radius and look flag that choose
 * whose clients get it. The radius and flag are written first, then the nested
 * STCShaderCancelPacket in its own encoding. handle forwards that nested packet unchanged through
 * ShaderTargets.send.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.shaders.chains.ShaderType;

/**
 * Server-bound request to start the fade-out of a running shader. The players chosen by playerRadius and playerAtLook get
 * the STCShaderCancelPacket it carries.
 */
public record CTSShaderCancelPacket(float playerRadius, boolean playerAtLook, STCShaderCancelPacket effect) {
    /**
     * Only the shader type reaches the forwarded effect; the radius and flag are used on the
     * server to pick its receivers.
     */
    public CTSShaderCancelPacket(float playerRadius, ShaderType shaderType, boolean playerAtLook) {
        this(playerRadius, playerAtLook, new STCShaderCancelPacket(shaderType));
    }

    public static void encode(CTSShaderCancelPacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.writeBoolean(p.playerAtLook);
        STCShaderCancelPacket.encode(p.effect, buf);
    }

    public static CTSShaderCancelPacket decode(FriendlyByteBuf buffer) {
        return new CTSShaderCancelPacket(buffer.readFloat(), buffer.readBoolean(), STCShaderCancelPacket.decode(buffer));
    }

    public static void handle(CTSShaderCancelPacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook, p.effect);
    }
}
