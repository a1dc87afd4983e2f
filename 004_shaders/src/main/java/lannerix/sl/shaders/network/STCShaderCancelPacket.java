/*
 * Tells the client to push one shader type into its out phase. The packet carries only that type,
 * and handle calls its forceStartOutPhase on the main thread.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.shaders.chains.ShaderType;

public record STCShaderCancelPacket(ShaderType shaderType) {
    public static void encode(STCShaderCancelPacket p, FriendlyByteBuf buf) {
        buf.m_130068_(p.shaderType);
    }

    public static STCShaderCancelPacket decode(FriendlyByteBuf buffer) {
        return new STCShaderCancelPacket(
                buffer.m_130066_(ShaderType.class)
        );
    }

    public static void handle(STCShaderCancelPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The queued work is a method reference bound to the decoded type, so the call runs later
        // on the main thread.
        context.enqueueWork(packet.shaderType::forceStartOutPhase);
    }
}
