package lannerix.sl.epicfight.runner.screen;

/**
 * Screen side of the legacy runner, registered on the Forge bus by SLMEpicFightMod. The code names
 * no content for it.
 */
public class LegacyRunnerScreenHandler {
}
