// Stand-in for Epic Fight's WeaponCategory (the mod can't be had here): an extendable enum of weapon categories.
package yesman.epicfight.world.capabilities.item;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface WeaponCategory {
    ExtendableEnumManager<WeaponCategory> ENUM_MANAGER = new ExtendableEnumManager<>();
}
