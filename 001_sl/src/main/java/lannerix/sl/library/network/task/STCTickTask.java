/*
 * Encodes a task id and a byte payload. On receipt, start rebuilds the task on the game thread and
 * starts it on the TickTask it is given; CTSTickTask reuses this with TickTask.SERVER.
 */
package lannerix.sl.library.network.task;

import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.registry.TickTaskEventRegistry;
import lannerix.sl.library.runtime.task.ITickTask;
import lannerix.sl.library.runtime.task.TickTask;

/**
 * Server to client: a task id and its payload. The receiver rebuilds the task with
 * TickTaskEventRegistry and starts it on TickTask.CLIENT; an unknown id is dropped.
 */
public record STCTickTask(String taskId, byte[] payload) {

    public static void encode(STCTickTask packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.taskId);
        buffer.m_130087_(packet.payload);
    }

    public static STCTickTask decode(FriendlyByteBuf buffer) {
        // The string first, then the byte array, as encode writes them.
        return new STCTickTask(buffer.m_130277_(), buffer.m_130052_());
    }

    public static void handle(STCTickTask packet, Supplier<NetworkEvent.Context> contextSupplier) {
        start(packet.taskId, packet.payload, TickTask.CLIENT, contextSupplier);
    }

    /**
     * Package-private and shared by both directions; side picks which TickTask runs the task.
     */
    static void start(String taskId, byte[] payload, TickTask side, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // The payload is wrapped in a new buffer for each message, so the registry reads this
            // task's own bytes from the start; an unknown id yields null and nothing starts.
            ITickTask task = TickTaskEventRegistry.get(taskId, new FriendlyByteBuf(Unpooled.wrappedBuffer(payload)));
            if (task != null) side.start(task);
        });
        context.setPacketHandled(true);
    }
}
