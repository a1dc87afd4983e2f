/*
 * Writes a particle id, a position and a count; on the client it spawns that many particles at the
 * position on the game thread. CTSParticlePacket reuses encode and decode, so changing the layout
 * changes both directions.
 */
package lannerix.sl.library.network.particle;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server to client: the client spawns count particles of a simple particle type at a position.
 */
public record STCParticlePacket(ResourceLocation particle, double x, double y, double z, int count) {

    public static void encode(STCParticlePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130085_(packet.particle);
        buffer.writeDouble(packet.x);
        buffer.writeDouble(packet.y);
        buffer.writeDouble(packet.z);
        buffer.writeInt(packet.count);
    }

    public static STCParticlePacket decode(FriendlyByteBuf buffer) {
        // Java evaluates the arguments left to right, so the reads follow encode's order: id, x,
        // y, z, count.
        return new STCParticlePacket(buffer.m_130281_(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readInt());
    }

    public static void handle(STCParticlePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Null when the client has no level loaded; the packet is then dropped.
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // Only types without options (simple particle types) can be rebuilt from their id.
            if (level == null || !(ForgeRegistries.PARTICLE_TYPES.getValue(packet.particle) instanceof ParticleOptions options)) return;
            // A count of 0 or less spawns nothing; all particles share the exact position and the
            // three trailing 0.0 arguments.
            for (int i = 0; i < packet.count; i++) {
                level.m_7106_(options, packet.x, packet.y, packet.z, 0.0, 0.0, 0.0);
            }
        });
        context.setPacketHandled(true);
    }
}
