// Stand-in for Epic Fight's CapabilityItem (the mod can't be had here): an item's weapon category and style.
package yesman.epicfight.world.capabilities.item;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class CapabilityItem {
    private final WeaponCategory weaponCategory;
    private final Style style;

    public CapabilityItem(WeaponCategory weaponCategory, Style style) {
        this.weaponCategory = weaponCategory;
        this.style = style;
    }

    public Style getStyle(LivingEntityPatch<?> entityPatch) {
        return style;
    }

    public WeaponCategory getWeaponCategory() {
        return weaponCategory;
    }

    public enum Styles implements Style {}
}
