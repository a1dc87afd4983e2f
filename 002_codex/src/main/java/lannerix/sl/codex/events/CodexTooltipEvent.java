/*
 * Appends a one-line codex hint to the tooltip of items that implement ICodex. The handler runs
 * inUpperInterfaceTooltipEvent through PolicyRuntimeTasks.runResultConditionally. That method
 * collects segments for whichever description, passives and skills the item has, then picks a
 * header by armor, Curios, item or weapon kind. It joins the pieces into one dark gray component.
 * buildCodexTooltip writes the list with a final variant for its last element, and
 * buildWeaponCodexTooltip covers weapons that have none of the three parts.
 */
package lannerix.sl.codex.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.interfaces.renderable.IUltimateSkillCodex;
import lannerix.sl.codex.interfaces.renderable.epicfight.IInnateSkillCodex;
import lannerix.sl.codex.keys.CodexKeyBinding;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

public class CodexTooltipEvent {
    /**
     * These are built once when the class loads. The key's name is read in getParsedCodex, so the
     * hint follows a rebound key.
     */
    private static final Component
            ArmorSegment = Component.m_237115_("lazy_utilities.core.tooltip.armor"),
            WeaponSegment = Component.m_237115_("lazy_utilities.core.tooltip.weapon"),
            CuriosSegment = Component.m_237115_("lazy_utilities.core.tooltip.curios"),
            ItemSegment = Component.m_237115_("lazy_utilities.core.tooltip.item"),
            DescriptionSegment = Component.m_237115_("lazy_utilities.core.tooltip.description"),
            PassiveSegment = Component.m_237115_("lazy_utilities.core.tooltip.passives"),
            SkillSegment = Component.m_237115_("lazy_utilities.core.tooltip.skills"),
            InnateSkillSegment = Component.m_237115_("lazy_utilities.core.tooltip.innate_skill"),
            UltimateSkillSegment = Component.m_237115_("lazy_utilities.core.tooltip.ultimate_skill");

    /**
     * These are the last-position variants. buildCodexTooltip swaps in the matching one for the
     * final list element, while the innate and ultimate ones are added to the list directly.
     */
    private static final Component
            DescriptionFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.description.final"),
            PassiveFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.passives.final"),
            SkillFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.skills.final"),
            InnateSkillFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.innate_skill.final"),
            UltimateSkillFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.ultimate_skill.final");

    /**
     * Wraps the current key name and the chosen kind segment as the two arguments of the
     * lazy_utilities.core.tooltip translation, coloured dark gray; ARMOR, for example, passes
     * ArmorSegment as the second argument.
     */
    private static Component getParsedCodex(SegmentType segmentType){
        Component KeyTooltip = CodexKeyBinding.extendItemDetails.m_90863_();
        return switch (segmentType){
            case ARMOR -> Component.m_237110_("lazy_utilities.core.tooltip",KeyTooltip,ArmorSegment).m_130940_(ChatFormatting.DARK_GRAY);
            case ITEM -> Component.m_237110_("lazy_utilities.core.tooltip",KeyTooltip, ItemSegment).m_130940_(ChatFormatting.DARK_GRAY);
            case WEAPON -> Component.m_237110_("lazy_utilities.core.tooltip",KeyTooltip,WeaponSegment).m_130940_(ChatFormatting.DARK_GRAY);
            case CURIOS -> Component.m_237110_("lazy_utilities.core.tooltip",KeyTooltip,CuriosSegment).m_130940_(ChatFormatting.DARK_GRAY);
        };
    }
    private enum SegmentType{
        ARMOR,WEAPON,CURIOS,ITEM
    }
    /**
     * LOWEST priority makes this handler run after those at higher priorities, so the codex hint
     * lands after their tooltip lines.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void upperInterfaceTooltipEvent(ItemTooltipEvent event){
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(),
                "Tooltip - Codex Key",
                event,
                CodexTooltipEvent::inUpperInterfaceTooltipEvent
        );
    }
    public static ItemTooltipEvent inUpperInterfaceTooltipEvent(ItemTooltipEvent event){

        if (event == null) {
            return null;
        }

        // With no entity on the event, nothing is added and null is returned.
        if(event.getEntity() == null){
            return null;
        }

        ItemStack stack = event.getItemStack();

        if (stack.m_41720_() instanceof ICodex baseCodex){

            if (baseCodex.isUnImplemented()){
                return null;
            }

            List<Component> tooltips = event.getToolTip();

            List<Component> codexElements = new ArrayList<>();

            // Every segment is appended to this one component, so the whole codex hint forms a
            // single tooltip line.
            MutableComponent finalTooltip = Component.m_237113_("").m_130940_(ChatFormatting.DARK_GRAY);

            // Counts which of description, passives and skills exist; only its zero case is used,
            // to send plain weapons to buildWeaponCodexTooltip.
            int implementationLevel = 0;

            if (baseCodex.existDescription()){
                implementationLevel++;
                codexElements.add(DescriptionSegment);
            }

            if (baseCodex.existPassives()){
                implementationLevel++;
                codexElements.add(PassiveSegment);
            }

            if (baseCodex.existSkills()){
                implementationLevel++;
                codexElements.add(SkillSegment);
            }

            // The else chain gives armor precedence over Curios, and Curios over renderable items.
            // A Curios item whose curiosSlot is the text "null" falls through to the renderable
            // check.
            if (baseCodex instanceof IArmorCodex){
                finalTooltip.m_7220_(getParsedCodex(SegmentType.ARMOR));
                buildCodexTooltip(finalTooltip,codexElements);
            }else
            if (baseCodex instanceof ICuriosCodex curiosCodex
                    && !Objects.equals(curiosCodex.curiosSlot(), "null")){
                finalTooltip.m_7220_(getParsedCodex(SegmentType.CURIOS));
                buildCodexTooltip(finalTooltip,codexElements);
            }else
            if(baseCodex instanceof IRenderableItemCodex renderableItem){
                switch (renderableItem.getItemType()){
                    case ITEM -> {
                        finalTooltip.m_7220_(getParsedCodex(SegmentType.ITEM));
                        buildCodexTooltip(finalTooltip,codexElements);
                    }
                    case WEAPON -> {
                        finalTooltip.m_7220_(getParsedCodex(SegmentType.WEAPON));

                        // A weapon with none of the three parts shows only a non-final innate or
                        // ultimate hint. Example: an IUltimateSkillCodex weapon with description
                        // and skills gives the header, DescriptionSegment, SkillSegment, then
                        // UltimateSkillFinalSegment.
                        if (implementationLevel == 0){
                            buildWeaponCodexTooltip(stack,renderableItem,finalTooltip);
                        }else {

                            // IUltimateSkillCodex is tested first, so an item implementing both
                            // interfaces gets the ultimate segment.
                            if (renderableItem instanceof IUltimateSkillCodex) {
                                codexElements.add(UltimateSkillFinalSegment);
                            } else if (renderableItem instanceof IInnateSkillCodex) {
                                codexElements.add(InnateSkillFinalSegment);
                            }

                            buildCodexTooltip(finalTooltip,codexElements);
                        }
                    }
                }
            }
            // A blank line and then the hint are appended for every implemented ICodex item that
            // reaches here, even if no branch above added anything to finalTooltip.
            tooltips.add(Component.m_237113_(""));
            tooltips.add(finalTooltip);

            return event;
        }
        return null;
    }
    /**
     * Appends every element as is except the last, which is replaced by its final variant; an
     * empty list appends nothing. Matching uses ==, which works because the list holds only this
     * class's static instances. Example: [DescriptionSegment, PassiveSegment] gives
     * DescriptionSegment then PassiveFinalSegment.
     */
    private static void buildCodexTooltip(MutableComponent finalTooltip, List<Component> codexElements){
        if (codexElements.isEmpty()){
            return;
        }

        for (int i = 0; i < codexElements.size(); i++){
            boolean isLastCodexElement = i == codexElements.size() - 1;

            if (!isLastCodexElement) {
                finalTooltip.m_7220_(codexElements.get(i));
            }else {
                if (codexElements.get(i) == DescriptionSegment){
                    finalTooltip.m_7220_(DescriptionFinalSegment);
                }else if(codexElements.get(i) == PassiveSegment){
                    finalTooltip.m_7220_(PassiveFinalSegment);
                }else if(codexElements.get(i) == SkillSegment){
                    finalTooltip.m_7220_(SkillFinalSegment);
                }else if(codexElements.get(i) == InnateSkillFinalSegment){
                    finalTooltip.m_7220_(InnateSkillFinalSegment);
                }else if(codexElements.get(i) == UltimateSkillFinalSegment){
                    finalTooltip.m_7220_(UltimateSkillFinalSegment);
                }
            }
        }
    }
    /**
     * Appends nothing when the item's innate skill is unimplemented and isEpicFight is false.
     * Otherwise it appends UltimateSkillSegment or InnateSkillSegment, testing ultimate first, or
     * nothing if the codex is neither.
     */
    private static void buildWeaponCodexTooltip(ItemStack stack, IRenderableItemCodex codex, MutableComponent finalTooltip) {

        if (stack.m_41720_() instanceof IInnateSkillCodex efCodex){
            if (efCodex.isUnImplementedInnateSkill() && !SLMCodex.isEpicFight)
                return;

        }
        if(codex instanceof IUltimateSkillCodex){
            finalTooltip.m_7220_(UltimateSkillSegment);
        }else if(codex instanceof IInnateSkillCodex){
            finalTooltip.m_7220_(InnateSkillSegment);
        }
    }
}
