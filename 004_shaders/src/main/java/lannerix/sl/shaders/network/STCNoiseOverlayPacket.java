/*
 * Carries a noise overlay from server to client with one duration, an intensity, a scale and a
 * color. encode and decode share the same field order, and handle starts the effect from the
 * decoded values.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.chains.NoiseOverlay;

public record STCNoiseOverlayPacket(int shaderTime, float shaderIntensity, float shaderScale, RGB color) {
    /**
     * The color is written last through the RGB helper and is read back last by its matching
     * reader in decode.
     */
    public static void encode(STCNoiseOverlayPacket p, FriendlyByteBuf buf) {
        buf.writeInt(p.shaderTime);
        buf.writeFloat(p.shaderIntensity);
        buf.writeFloat(p.shaderScale);
        RGB.writeColorBuffer(buf, p.color);
    }

    public static STCNoiseOverlayPacket decode(FriendlyByteBuf buffer) {
        return new STCNoiseOverlayPacket(
                buffer.readInt(), buffer.readFloat(), buffer.readFloat(), RGB.readColorBuffer(buffer)
        );
    }

    public static void handle(STCNoiseOverlayPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        context.enqueueWork(() ->
                NoiseOverlay.triggerNoiseEffect(
                        packet.shaderTime, packet.shaderIntensity, packet.shaderScale, packet.color
                )
        );
    }
}
