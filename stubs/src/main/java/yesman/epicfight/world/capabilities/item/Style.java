// Stand-in for Epic Fight's Style (the mod can't be had here): an extendable enum of holding styles.
package yesman.epicfight.world.capabilities.item;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface Style {
    ExtendableEnumManager<Style> ENUM_MANAGER = new ExtendableEnumManager<>();
}
