package lannerix.sl.library.helper.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class ItemHelper {

    /**
     * True when the stack's main-hand attribute modifiers include attack damage.
     */
    public static boolean hasAnyAttackDamageAttribute(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41638_(EquipmentSlot.MAINHAND).containsKey(Attributes.f_22281_);
    }
}
