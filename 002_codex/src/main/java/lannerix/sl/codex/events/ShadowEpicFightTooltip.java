package lannerix.sl.codex.events;

/**
 * Registered on the game bus on the client only when Epic Fight is present. The code names no content for
 * these classes yet.
 */
public class ShadowEpicFightTooltip {
    public static class CodexSkillTooltipCache {
    }
}
