package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.shaders.chains.ShaderType;

/**
 * Server-bound request to start the fade-out of the given shader on the players chosen by
 * playerRadius and playerAtLook.
 */
public record CTSShaderCancelPacket(float playerRadius, ShaderType shaderType, boolean playerAtLook) {
    public static void encode(CTSShaderCancelPacket p, FriendlyByteBuf buf) {
        buf.writeFloat(p.playerRadius);
        buf.m_130068_(p.shaderType);
        buf.writeBoolean(p.playerAtLook);
    }

    public static CTSShaderCancelPacket decode(FriendlyByteBuf buffer) {
        return new CTSShaderCancelPacket(buffer.readFloat(), buffer.m_130066_(ShaderType.class), buffer.readBoolean());
    }

    public static void handle(CTSShaderCancelPacket p, Supplier<NetworkEvent.Context> contextSupplier) {
        ShaderTargets.send(contextSupplier, p.playerRadius, p.playerAtLook, new STCShaderCancelPacket(p.shaderType));
    }
}
