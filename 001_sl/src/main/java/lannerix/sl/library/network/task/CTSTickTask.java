package lannerix.sl.library.network.task;

import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.registry.TickTaskEventRegistry;
import lannerix.sl.library.runtime.task.ITickTask;
import lannerix.sl.library.runtime.task.TickTask;

/**
 * Client to server: a task id and its payload. The receiver rebuilds the task with TickTaskEventRegistry and
 * starts it on TickTask.SERVER; an unknown id is dropped.
 */
public record CTSTickTask(String taskId, byte[] payload) {

    public static void encode(CTSTickTask packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.taskId);
        buffer.m_130087_(packet.payload);
    }

    public static CTSTickTask decode(FriendlyByteBuf buffer) {
        return new CTSTickTask(buffer.m_130277_(), buffer.m_130052_());
    }

    public static void handle(CTSTickTask packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ITickTask task = TickTaskEventRegistry.get(packet.taskId, new FriendlyByteBuf(Unpooled.wrappedBuffer(packet.payload)));
            if (task != null) TickTask.SERVER.start(task);
        });
        context.setPacketHandled(true);
    }
}
