/*
 * Keeps a static map from string ids to deserializers that turn a FriendlyByteBuf into an
 * ITickTask; three register overloads fill it and get reads it. Each overload rejects a null id
 * first and then stores under the id's string form, so ResourceLocation ids and raw string ids
 * share one key space.
 */
package lannerix.sl.library.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import lannerix.sl.library.annotations.LegacyFunction;
import lannerix.sl.library.annotations.OpaqueMethod;
import lannerix.sl.library.core.SLLibrary;
import lannerix.sl.library.core.exceptions.OutrangePacketException;
import lannerix.sl.library.runtime.task.ITickTask;
import lannerix.sl.library.runtime.task.TickTaskType;

public class TickTaskEventRegistry {
    /**
     * Keyed by the id string. A second registration with the same id replaces the first without
     * any warning.
     */
    private static final Map<String, BiFunction<String, FriendlyByteBuf, ITickTask>> REGISTRY = new HashMap<>();


    @OpaqueMethod
    @Deprecated(forRemoval = true)
    public static void register(String id, BiFunction<String, FriendlyByteBuf, ITickTask> deserializer) {

        TickTaskEventRegistry.triggerError(id);
        REGISTRY.put(id, deserializer);
    }

    @LegacyFunction(since = "1.3.1")
    public static void register(ResourceLocation id, Function<FriendlyByteBuf, ? extends ITickTask> factory) {

        TickTaskEventRegistry.triggerError(id);
        // The null check runs before toString, so a null id fails with the registry's own
        // exception rather than a NullPointerException.
        REGISTRY.put(id.toString(), (s,buf) -> factory.apply(buf));
    }

    public static <T extends ITickTask> void register(TickTaskType<T> type) {
        ResourceLocation id = type.id();

        TickTaskEventRegistry.triggerError(id);
        Function<FriendlyByteBuf,T> factory = type.factory();
        REGISTRY.put(id.toString(), (s,buf) -> factory.apply(buf));
    }

    private static void triggerError(Object id) throws OutrangePacketException {
        if (id == null) throw new OutrangePacketException("Cannot register a packet with a null identity...");
    }

    public static ITickTask get(String id, FriendlyByteBuf buffer) {
        var loader = REGISTRY.get(id);

        if (loader == null) {
            SLLibrary.LOGGER.error("An unknown event ID was received on the TickTaskEvent: {}", id);
            // An unknown id is logged and yields null, so callers must check the result before
            // using it.
            return null;
        }

        return loader.apply(id, buffer);
    }
}
