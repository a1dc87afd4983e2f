package lannerix.sl.epicfight.runner.executor;

import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

import lannerix.sl.epicfight.SLMEpicFightMod;
import lannerix.sl.epicfight.packers.register.EpicFightAssetsAccessorFinder;

public class ExecuteLegacyRunnerClient {

    /**
     * Logs, once loading is complete, that the legacy folder was picked up and migrated.
     */
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        if (EpicFightAssetsAccessorFinder.isRetroMode) {
            SLMEpicFightMod.LOGGER.warn("[SLM EpicFight] The legacy folder lazy_utilities/epicfight was migrated to data_driven/slm_epicfight.");
        }
    }
}
