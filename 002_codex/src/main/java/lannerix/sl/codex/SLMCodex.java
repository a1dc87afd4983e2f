/*
 * Sets up the slm_codex mod. The constructor passes the instance to SLLCore.CapabilityRun and
 * hands client setup to PolicyRuntimeTasks.runOnLogicalSide for the logical client. That setup
 * registers CodexKeyBinding on the mod bus, plus a reload listener that adds the codex JSON data
 * managers. It also registers the screen and tooltip event classes on the Forge bus. The two
 * @CompatibilityRun methods set the public isEpicFight and isCurios flags, which the event classes
 * read, and add Epic Fight tooltip handlers or a further Curios reload listener.
 */
package lannerix.sl.codex;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import lannerix.sl.codex.events.CodexScreenEvent;
import lannerix.sl.codex.events.CodexTooltipEvent;
import lannerix.sl.codex.events.ShadowEpicFightTooltip;
import lannerix.sl.codex.jsoncodex.manager.ArmorCodexDataManager;
import lannerix.sl.codex.jsoncodex.manager.CuriosCodeDataManager;
import lannerix.sl.codex.jsoncodex.manager.RenderableCodexDataManager;
import lannerix.sl.codex.keys.CodexKeyBinding;
import lannerix.sl.library.annotations.CompatibilityRun;
import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import lannerix.sl.library.runtime.policy.side.LogicalPolicy;

@Mod(SLMCodex.MODID)
public class SLMCodex {
    public static final String MODID = "slm_codex";

    /**
     * Both flags start false and are set true by the compatibility methods below.
     * CodexTooltipEvent reads isEpicFight in buildWeaponCodexTooltip, and CodexScreenEvent needs
     * isCurios before it opens a Curios screen.
     */
    public static boolean isEpicFight = false;
    public static boolean isCurios = false;

    public static final Logger LOGGER = LogManager.getLogger(SLMCodex.class);

    @SuppressWarnings("resource")
    public SLMCodex(FMLJavaModLoadingContext context) {
        // The manager of the capabilities
        SLLCore.CapabilityRun(this, "SLM: Codex");

        final IEventBus modEventBus = context.getModEventBus();

        // Key bindings, the reload listener and the screen and tooltip handlers are all registered
        // from this task, run with LOGICAL_CLIENT as the side and DEPURATE_ERROR as the error
        // policy.
        PolicyRuntimeTasks.runOnLogicalSide(LogicalPolicy.LOGICAL_CLIENT, ErrorPolicy.DEPURATE_ERROR, () -> SLMCodexClient(modEventBus));

    }
    public void SLMCodexClient(IEventBus modEventBus){
        // Key Binding
        modEventBus.register(CodexKeyBinding.class);

        // Json Data
        MinecraftForge.EVENT_BUS.addListener(this::onAddReloadCodexListener);

        //Events
        MinecraftForge.EVENT_BUS.register(CodexScreenEvent.class);
        MinecraftForge.EVENT_BUS.register(CodexTooltipEvent.class);
    }
    private void onAddReloadCodexListener(AddReloadListenerEvent event)
    {
        // New manager instances are created on every AddReloadListenerEvent, one per codex JSON
        // kind.
        event.addListener(new RenderableCodexDataManager());
        event.addListener(new ArmorCodexDataManager());
        event.addListener(new CuriosCodeDataManager());
    }
    @CompatibilityRun(modid = "epicfight")
    private void isEpicFightEnvironment(){
        PolicyRuntimeTasks.runOnLogicalSide(LogicalPolicy.LOGICAL_CLIENT, ErrorPolicy.DEPURATE_ERROR, this::isEpicFightEnvironmentClient);
        // The flag is set here after the client task is handed off, without any side check of its
        // own.
        isEpicFight = true;
    }

    private void isEpicFightEnvironmentClient(){
        MinecraftForge.EVENT_BUS.register(ShadowEpicFightTooltip.class);
        MinecraftForge.EVENT_BUS.register(ShadowEpicFightTooltip.CodexSkillTooltipCache.class);
    }

    @CompatibilityRun(modid = "curios")
    private void isCuriosEnvironment(){
        MinecraftForge.EVENT_BUS.addListener(this::onAddReloadCuriosCodexListener);
        isCurios = true;
    }

    private void onAddReloadCuriosCodexListener(AddReloadListenerEvent event)
    {
        event.addListener(new CuriosCodeDataManager());
    }
}
