package lannerix.sl.library.runtime.task;

import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Describes a kind of tick task by its identifier and the factory that builds it.
 *
 * @param id The identifier for this task type.
 * @param factory A function to deserialize or create a task instance from a network buffer.
 */
public record TickTaskType<T extends ITickTask>(ResourceLocation id, Function<FriendlyByteBuf, T> factory) {}
