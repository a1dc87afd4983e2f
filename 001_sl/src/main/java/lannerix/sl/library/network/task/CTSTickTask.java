/*
 * Carries a task id and payload from client to server in STCTickTask's layout. It starts the
 * rebuilt task on TickTask.SERVER through STCTickTask.start.
 */
package lannerix.sl.library.network.task;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.runtime.task.TickTask;

/**
 * Client to server: the same message as STCTickTask, started on TickTask.SERVER.
 */
public record CTSTickTask(String taskId, byte[] payload) {

    public static void encode(CTSTickTask packet, FriendlyByteBuf buffer) {
        STCTickTask.encode(new STCTickTask(packet.taskId, packet.payload), buffer);
    }

    public static CTSTickTask decode(FriendlyByteBuf buffer) {
        STCTickTask packet = STCTickTask.decode(buffer);
        return new CTSTickTask(packet.taskId(), packet.payload());
    }

    public static void handle(CTSTickTask packet, Supplier<NetworkEvent.Context> contextSupplier) {
        // Follows the same path as the client side, except for the tick target.
        STCTickTask.start(packet.taskId, packet.payload, TickTask.SERVER, contextSupplier);
    }
}
