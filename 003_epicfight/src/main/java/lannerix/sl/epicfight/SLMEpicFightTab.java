package lannerix.sl.epicfight;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.DeferredRegister;

/**
 * This mod's creative-mode tabs, registered on the mod bus by SLMEpicFightMod. The code names no
 * tab for it.
 */
public class SLMEpicFightTab {

    public static final DeferredRegister<CreativeModeTab> REGISTRY =
            DeferredRegister.create(new ResourceLocation("minecraft", "creative_mode_tab"), SLMEpicFightMod.MODID);
}
