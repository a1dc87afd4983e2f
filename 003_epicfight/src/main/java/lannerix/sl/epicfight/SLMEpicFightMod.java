/*
 * Sets the mod up when Forge constructs it. It makes sure a per-mod data_driven folder exists
 * under the game directory and hooks pack-finder and virtual-animation setup onto the mod event
 * bus. It also registers the creative tab registry and the shared Forge handler classes, and adds
 * StyleInvalid to Style's enum manager. Client-only wiring is passed to EpicFightClient, which
 * runs only on the logical client.
 */
package lannerix.sl.epicfight;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import lannerix.sl.epicfight.capability.StyleInvalid;
import lannerix.sl.epicfight.commands.SLMEpicFightClientCommands;
import lannerix.sl.epicfight.commands.SLMEpicFightCommands;
import lannerix.sl.epicfight.forgeevents.EFCapabilityAuditEvent;
import lannerix.sl.epicfight.forgeevents.EFEventRunner;
import lannerix.sl.epicfight.forgeevents.EFKeyUseInputEvent;
import lannerix.sl.epicfight.forgeevents.EFOnTargetEvent;
import lannerix.sl.epicfight.forgeevents.EFPlayerAttackSpeedEvent;
import lannerix.sl.epicfight.forgeevents.EFPlayerInteractionEvent;
import lannerix.sl.epicfight.forgeevents.client.EFAwayFromKeyboardEvent;
import lannerix.sl.epicfight.forgeevents.client.EFClientEventRunner;
import lannerix.sl.epicfight.forgeevents.client.EFMovementInputEvent;
import lannerix.sl.epicfight.forgeevents.client.EFStaminaOverlayEvent;
import lannerix.sl.epicfight.helper.animation.VirtualAnimationRegistry;
import lannerix.sl.epicfight.model.weaponry.ShapeJsonReaderSystem;
import lannerix.sl.epicfight.packers.register.EpicFightAssetsAccessorFinder;
import lannerix.sl.epicfight.runner.executor.ExecuteLegacyRunnerClient;
import lannerix.sl.epicfight.runner.screen.LegacyRunnerScreenHandler;
import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import lannerix.sl.library.runtime.policy.side.LogicalPolicy;
import lannerix.sl.library.util.file.BuildPathOrFile;

import yesman.epicfight.world.capabilities.item.Style;

@Mod(SLMEpicFightMod.MODID)
public class SLMEpicFightMod {

    public static final String MODID = "slm_epicfight";

    public static final Logger LOGGER = LogUtils.getLogger();

    public SLMEpicFightMod(FMLJavaModLoadingContext context) {
        // Runs before any listener is registered, building game-dir/data_driven/slm_epicfight.
        BuildPathOrFile.buildPathFolder(SLLCore.gameDir.resolve("data_driven").resolve(MODID));
        IEventBus modEventBus = context.getModEventBus();
        modEventBus.addListener(EpicFightAssetsAccessorFinder::onAddPackFinders);
		modEventBus.addListener(VirtualAnimationRegistry::initializeVirtualizationProtocol);


        SLMEpicFightTab.REGISTRY.register(modEventBus);
        // Each handler is registered as a Class, so Forge binds only its static @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(EFEventRunner.class);
        MinecraftForge.EVENT_BUS.register(EFPlayerInteractionEvent.class);
        MinecraftForge.EVENT_BUS.register(SLMEpicFightCommands.class);
        MinecraftForge.EVENT_BUS.register(EFPlayerAttackSpeedEvent.class);
        MinecraftForge.EVENT_BUS.register(EFKeyUseInputEvent.class);
        MinecraftForge.EVENT_BUS.register(EFOnTargetEvent.class);
        MinecraftForge.EVENT_BUS.register(EFCapabilityAuditEvent.class);
        // Adds StyleInvalid's constants to Style's enum manager under this mod id.
        Style.ENUM_MANAGER.registerEnumCls(SLMEpicFightMod.MODID,StyleInvalid.class);
        // The lambda captures modEventBus so the client setup can still add mod-bus listeners;
        // ErrorPolicy.DEPURATE_ERROR decides how a failure in that setup is handled.
        PolicyRuntimeTasks.runOnLogicalSide(LogicalPolicy.LOGICAL_CLIENT,ErrorPolicy.DEPURATE_ERROR,()->this.EpicFightClient(modEventBus));

    }

    /**
     * Adds a load-complete listener on the mod bus and registers the client command, input,
     * screen, overlay, away-from-keyboard and weaponry shape-reader classes on the Forge bus;
     * reached only through the logical-client call in the constructor.
     */
    private void EpicFightClient(IEventBus modEventBus) {
        modEventBus.addListener(ExecuteLegacyRunnerClient::onLoadComplete);
        MinecraftForge.EVENT_BUS.register(SLMEpicFightClientCommands.class);
        MinecraftForge.EVENT_BUS.register(EFClientEventRunner.class);
        MinecraftForge.EVENT_BUS.register(EFMovementInputEvent.class);
        MinecraftForge.EVENT_BUS.register(LegacyRunnerScreenHandler.class);
        MinecraftForge.EVENT_BUS.register(EFStaminaOverlayEvent.class);
        MinecraftForge.EVENT_BUS.register(EFAwayFromKeyboardEvent.class);
        MinecraftForge.EVENT_BUS.register(ShapeJsonReaderSystem.class);
    }
}
