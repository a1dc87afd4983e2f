/*
 * Chooses a combat style for a living entity by checking whether the capabilities of both held
 * item stacks report one given weapon category. A match on both yields the conditional style;
 * anything else yields the default.
 */
package lannerix.sl.epicfight.util.styles;

import net.minecraft.world.item.ItemStack;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

public class StyleBuilderHelper {

    /**
     * Both stacks must match. A null capability on either side, or only one matching weapon, falls
     * back to defaultStyle.
     */
    public static CapabilityItem.Styles getStyleFromDualHolding(LivingEntityPatch<?> entityPatch, CapabilityItem.Styles defaultStyle, CapabilityItem.Styles conditionalStyle, WeaponCategory category) {
        ItemStack offHandStack = entityPatch.getOriginal().m_21206_();
        CapabilityItem offHandCap = EpicFightCapabilities.getItemStackCapability(offHandStack);
        ItemStack mainHandStack = entityPatch.getOriginal().m_21205_();
        CapabilityItem mainHandCap = EpicFightCapabilities.getItemStackCapability(mainHandStack);
        // The null check guards the getWeaponCategory call. The category is compared by identity
        // with ==.
        boolean isSameMainCap = (mainHandCap != null && mainHandCap.getWeaponCategory() == category);
         boolean isSameOffCap = (offHandCap != null && offHandCap.getWeaponCategory() == category);
         boolean isMatchCap = isSameMainCap  && isSameOffCap;
        return isMatchCap ? conditionalStyle :  defaultStyle;

    }

  }
