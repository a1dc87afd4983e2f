package lannerix.sl.epicfight.capability;

import yesman.epicfight.world.capabilities.item.Style;

/**
 * Style for "no valid style"; registered on Style.ENUM_MANAGER by SLMEpicFightMod, and reported by
 * the capability audit.
 */
public enum StyleInvalid implements Style {
    INVALID
}
