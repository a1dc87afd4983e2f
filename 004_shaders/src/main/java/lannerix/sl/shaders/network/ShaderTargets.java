package lannerix.sl.shaders.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.events.OnTargetEvent;

/**
 * Server side of the CTS packets: sends their STC twin to the chosen players.
 */
final class ShaderTargets {
    private ShaderTargets() {}

    /**
     * playerAtLook false: every player in the sender's level within playerRadius of the sender,
     * the sender included. playerAtLook true: the player the sender looks at within playerRadius.
     */
    static void send(Supplier<NetworkEvent.Context> contextSupplier, float playerRadius, boolean playerAtLook, Object stcPacket) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) return;
            List<ServerPlayer> targets = playerAtLook
                    ? (OnTargetEvent.getEntityTargeted(sender.m_9236_(), sender, playerRadius) instanceof ServerPlayer looked ? List.of(looked) : List.of())
                    : sender.m_284548_().m_6907_().stream().filter(p -> p.m_20270_(sender) <= playerRadius).toList();
            for (ServerPlayer target : targets)
                SLLCore.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> target), stcPacket);
        });
        context.setPacketHandled(true);
    }
}
