package lannerix.sl.library.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import lannerix.sl.library.annotations.CompatibilityRun;
import lannerix.sl.library.core.exceptions.CapabilityRunException;
import lannerix.sl.library.runtime.task.Coroutine;
import lannerix.sl.library.runtime.task.TickTask;

/**
 * Shared core of the SL mods: loaded-mod checks, the game folder, the one network channel and the
 * tick of TickTask and Coroutine.
 */
public class SLLCore {
    private static final String PROTOCOL_VERSION = "1";

    public static final Path gameDir = FMLPaths.GAMEDIR.get();

    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SLLibrary.MODID, "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /**
     * Ids are handed out in registration order, so both sides must register in the same order.
     */
    private static int messageID = 0;

    public static boolean getIfExist(String modId) {
        return ModList.get().isLoaded(modId);
    }

    /**
     * True if any of the listed mods is loaded.
     */
    public static boolean getIfExist(List<String> modIds) {
        return modIds.stream().anyMatch(SLLCore::getIfExist);
    }

    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        PACKET_HANDLER.registerMessage(messageID++, messageType, encoder, decoder, messageConsumer);
    }

    /**
     * Runs the mod instance's @CompatibilityRun methods, private ones too, whose mod is loaded. A
     * failing method is logged under the given name and the others still run.
     */
    public static void CapabilityRun(Object modInstance, String name) {
        for (Method method : modInstance.getClass().getDeclaredMethods()) {
            CompatibilityRun compatibility = method.getAnnotation(CompatibilityRun.class);
            if (compatibility == null || !getIfExist(compatibility.modid())) continue;
            try {
                method.setAccessible(true);
                method.invoke(modInstance);
            } catch (InvocationTargetException e) {
                SLLibrary.LOGGER.error("[{}] The compatibility with {} could not be run:", name, compatibility.modid(), new CapabilityRunException(name, e.getCause()));
            } catch (IllegalAccessException e) {
                SLLibrary.LOGGER.error("[{}] The compatibility with {} could not be run:", name, compatibility.modid(), new CapabilityRunException(name, e));
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        TickTask.CLIENT.tickClient();
        Coroutine.CLIENT.tickClient();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        TickTask.SERVER.tickServer();
        Coroutine.SERVER.tickServer();
    }
}
