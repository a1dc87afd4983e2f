/*
 * Entry point of the sl_library mod. The constructor wires the configuration, event listeners and
 * setup hooks onto two buses. The pack finders and commonSetup go on the mod bus, while game
 * listeners, the command registry and onServerStopping go on MinecraftForge.EVENT_BUS. Client-only
 * listeners are handed to LogicalPolicy for registration. Later, commonSetup registers the network
 * message types through SLLCore, and onServerStopping tears down the shared task utilities
 * whenever a server stops.
 */
package lannerix.sl.library.core;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import lannerix.sl.datadriven.packers.register.ExternalAssetsAccessorFinder;
import lannerix.sl.datadriven.packers.register.ExternalDataAccessorFinder;
import lannerix.sl.library.events.OnTargetEvent;
import lannerix.sl.library.events.PlayerAttackSpeedEvent;
import lannerix.sl.library.events.PlayerKeyUseInputEvent;
import lannerix.sl.library.events.client.CameraControllerEvent;
import lannerix.sl.library.events.client.KeyUseInputEventSync;
import lannerix.sl.library.events.client.ParticleTextRenderEvent;
import lannerix.sl.library.events.client.PlayerMovementInputEvent;
import lannerix.sl.library.network.cooldown.CTSMessageApplyCooldown;
import lannerix.sl.library.network.particle.CTSParticlePacket;
import lannerix.sl.library.network.particle.STCParticlePacket;
import lannerix.sl.library.network.particle.STCTextParticlePacket;
import lannerix.sl.library.network.sync.CTSFocalTagSyncPacket;
import lannerix.sl.library.network.sync.STCFocalTagSyncPacket;
import lannerix.sl.library.network.sync.STCUnfocalTagSyncPacket;
import lannerix.sl.library.network.task.CTSTickTask;
import lannerix.sl.library.network.task.STCTickTask;
import lannerix.sl.library.platform.commands.SLLibraryCommands;
import lannerix.sl.library.platform.commands.SLLibraryCommandsClient;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.execution.async.AsyncTaskType;
import lannerix.sl.library.runtime.execution.control.RunOnceTask;
import lannerix.sl.library.runtime.execution.sheluder.DebounceTasks;
import lannerix.sl.library.runtime.execution.sheluder.SchedulerTask;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import lannerix.sl.library.runtime.policy.side.LogicalPolicy;
import lannerix.sl.library.runtime.task.Coroutine;
import lannerix.sl.library.runtime.task.TickTask;

/**
 * The annotation value must equal the mod id the loader knows, so it reuses MODID rather than
 * repeating the literal.
 */
@Mod(SLLibrary.MODID)
public class SLLibrary {
    public static final String MODID = "sl_library";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The loader calls this once with its loading context. Everything here runs before
     * commonSetup, which is only queued as a listener below.
     */
    public SLLibrary(FMLJavaModLoadingContext context) {
        // These static fields are filled before CameraControllerEvent is registered on the game
        // bus, so its handlers already see them. The first takes one mod id, the second a list of
        // four ids that includes that same one.
        CameraControllerEvent.ShoulderSurfing = SLLCore.getIfExist("shouldersurfing");
        CameraControllerEvent.DelegateCameraControl = SLLCore.getIfExist(List.of("nimble", "betterthirdperson", "customcameraview", "shouldersurfing"));
        // Registers SL_COMMON_CONFIG as this mod's COMMON config.
        context.registerConfig(ModConfig.Type.COMMON, SLLibraryConfigFile.SL_COMMON_CONFIG);
        // The mod bus carries commonSetup and the pack finders. Game events below go on
        // MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = context.getModEventBus();
        // commonSetup is an instance method, so it is hooked by method reference rather than by
        // class registration.
        modEventBus.addListener(this::commonSetup);
        // Class registration works because both finders expose static @SubscribeEvent handlers.
        // Each handler filters on pack type itself, so both receive every AddPackFindersEvent.
        modEventBus.register(ExternalAssetsAccessorFinder.class);
        modEventBus.register(ExternalDataAccessorFinder.class);

        // Registering a class hooks only its static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(SLLCore.class);

        //Register Shutdown Server Stoping
        MinecraftForge.EVENT_BUS.addListener(SLLibrary::onServerStopping);

        //Register Command of Library
        MinecraftForge.EVENT_BUS.register(SLLibraryCommands.CommandRegistry.class);

        //valid on client and dedicated server
        MinecraftForge.EVENT_BUS.register(PlayerAttackSpeedEvent.class);
        MinecraftForge.EVENT_BUS.register(PlayerKeyUseInputEvent.class);
        // These listeners are registered unconditionally, unlike the group handed to LogicalPolicy
        // below.
        MinecraftForge.EVENT_BUS.register(OnTargetEvent.class);

        //client-only events
        LogicalPolicy.LOGICAL_CLIENT.executeOnLogicalSide(ErrorPolicy.DEPURATE_ERROR, this::SLLibraryModModClient);
    }
    /**
     * Registers the movement input, key sync, particle text, camera and client command listeners
     * on the game bus.
     */
    private void SLLibraryModModClient() {
        MinecraftForge.EVENT_BUS.register(PlayerMovementInputEvent.class);
        MinecraftForge.EVENT_BUS.register(KeyUseInputEventSync.class);
        MinecraftForge.EVENT_BUS.register(ParticleTextRenderEvent.class);
        MinecraftForge.EVENT_BUS.register(CameraControllerEvent.class);

        //Register client Command of Library
        MinecraftForge.EVENT_BUS.register(SLLibraryCommandsClient.class);
    }

    /**
     * Hooked through addListener in the constructor, because SLLibrary itself is never
     * class-registered on a bus. It runs on every ServerStoppingEvent, and that includes an
     * integrated single-player server shutting down.
     */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        //Shutdown of Utilities
        AsyncTaskType.LIGHT.shutDownAsyncExecutor();
        AsyncTaskType.HEAVY.shutDownAsyncExecutor();
        SchedulerTask.shutDownScheduler();
        RunOnceTask.clearOnceTask();
        TickTask.BOTH.stop();
        Coroutine.BOTH.stop();
        DebounceTasks.shutDownDebounce();
    }

    /**
     * Listener for FMLCommonSetupEvent on the mod bus. The registrations are wrapped in
     * enqueueWork so they run on the main thread after the parallel setup phase, not on a setup
     * worker thread.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // Register network messages
            SLLCore.addNetworkMessage(STCUnfocalTagSyncPacket.class, STCUnfocalTagSyncPacket::encode, STCUnfocalTagSyncPacket::decode, STCUnfocalTagSyncPacket::handle);
            SLLCore.addNetworkMessage(STCFocalTagSyncPacket.class, STCFocalTagSyncPacket::encode, STCFocalTagSyncPacket::decode, STCFocalTagSyncPacket::handle);
            SLLCore.addNetworkMessage(STCParticlePacket.class, STCParticlePacket::encode, STCParticlePacket::decode, STCParticlePacket::handle);
            SLLCore.addNetworkMessage(STCTextParticlePacket.class, STCTextParticlePacket::encode, STCTextParticlePacket::decode, STCTextParticlePacket::handle);

            SLLCore.addNetworkMessage(CTSFocalTagSyncPacket.class, CTSFocalTagSyncPacket::encode, CTSFocalTagSyncPacket::decode, CTSFocalTagSyncPacket::handle);
            SLLCore.addNetworkMessage(CTSParticlePacket.class, CTSParticlePacket::encode, CTSParticlePacket::decode, CTSParticlePacket::handle);
            // This message uses toBytes as its encoder and its constructor reference as its
            // decoder, instead of encode and decode methods.
            SLLCore.addNetworkMessage(CTSMessageApplyCooldown.class, CTSMessageApplyCooldown::toBytes, CTSMessageApplyCooldown::new, CTSMessageApplyCooldown::handle);

            // The two tick-task messages are registered last.
            SLLCore.addNetworkMessage(STCTickTask.class, STCTickTask::encode, STCTickTask::decode, STCTickTask::handle);
            SLLCore.addNetworkMessage(CTSTickTask.class, CTSTickTask::encode, CTSTickTask::decode, CTSTickTask::handle);
        });
    }
}
