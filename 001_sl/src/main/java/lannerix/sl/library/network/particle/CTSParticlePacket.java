/*
 * Relays a particle request. The packet is written and read in STCParticlePacket's format by
 * converting to and from that record. On the server, handle loops over the players of the sender's
 * level and sends each one in range its own STCParticlePacket.
 */
package lannerix.sl.library.network.particle;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import lannerix.sl.library.core.SLLCore;

/**
 * Client to server: the server sends the particles to every player of the sender's level within
 * RANGE blocks of the position.
 */
public record CTSParticlePacket(ResourceLocation particle, double x, double y, double z, int count) {
    /**
     * Compared squared: the limit is 32 × 32 = 1024 for the value m_20275_ gives.
     */
    private static final double RANGE = 32.0;

    public static void encode(CTSParticlePacket packet, FriendlyByteBuf buffer) {
        STCParticlePacket.encode(packet.toClient(), buffer);
    }

    public static CTSParticlePacket decode(FriendlyByteBuf buffer) {
        STCParticlePacket packet = STCParticlePacket.decode(buffer);
        return new CTSParticlePacket(packet.particle(), packet.x(), packet.y(), packet.z(), packet.count());
    }

    private STCParticlePacket toClient() {
        return new STCParticlePacket(particle, x, y, z, count);
    }

    public static void handle(CTSParticlePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Without a sender there is no level to search, so the request is dropped.
            if (sender == null) return;
            for (Player player : sender.m_9236_().m_6907_()) {
                // The sender is one of the level's players, so it also receives the particles when
                // in range; entries that are not ServerPlayer are skipped.
                if (player instanceof ServerPlayer target && target.m_20275_(packet.x, packet.y, packet.z) <= RANGE * RANGE) {
                    SLLCore.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> target), packet.toClient());
                }
            }
        });
        context.setPacketHandled(true);
    }
}
