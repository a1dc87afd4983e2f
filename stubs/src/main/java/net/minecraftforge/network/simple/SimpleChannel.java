// Stand-in for Forge's SimpleChannel (Forge can't be had here): encodes each message into a FriendlyByteBuf, decodes it and runs its handler on the other side of the start.
package net.minecraftforge.network.simple;

import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import stubs.Launcher;

public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /** A message sent to a client: (player, message). */
    public record Sent(ServerPlayer player, Object message) {
    }

    public final ResourceLocation name;
    public final List<Sent> sentToClients = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Message<?>> byType = new ConcurrentHashMap<>();
    private final Map<Integer, Message<?>> byId = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, type, encoder, decoder, handler);
        byType.put(type, message);
        byId.put(id, message);
    }

    /** The server side handles it, with the start's server player as sender. */
    public <M> void sendToServer(M message) {
        Launcher start = Launcher.current;
        deliver(message, start == null ? null : start.serverPlayer);
    }

    /** Recorded in sentToClients; handled on this game's client when the player is the start's own. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Launcher start = Launcher.current;
        for (ServerPlayer player : target.players) {
            sentToClients.add(new Sent(player, message));
            if (start != null && start.localPlayer != null && player == start.serverPlayer) deliver(message, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> sending = (Message<M>) byType.get(message.getClass());
        if (sending == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeInt(sending.id);
        sending.encoder.accept(message, buffer);
        Message<Object> receiving = (Message<Object>) byId.get(buffer.readInt());
        Object decoded = receiving.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        receiving.handler.accept(decoded, () -> context);
    }
}
