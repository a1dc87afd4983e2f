/*
 * Looks for a held item whose Epic Fight capability reports a null style or StyleInvalid.INVALID,
 * and logs it. capabilityAudit passes END-phase player ticks through
 * PolicyRuntimeTasks.runResultConditionally to inCapabilityAudit. That method picks a stack,
 * resolves its capability and the server player patch, and then reads the style. When the style is
 * bad, RunOnceTask is keyed with buildOnceKey, which limits how often logInvalidCapability fires.
 */
package lannerix.sl.epicfight.forgeevents;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.epicfight.SLMEpicFightMod;
import lannerix.sl.epicfight.capability.StyleInvalid;
import lannerix.sl.library.helper.player.PlayerHelper;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.execution.control.RunOnceTask;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;

public class EFCapabilityAuditEvent {

    @SubscribeEvent
    public static void capabilityAudit(TickEvent.PlayerTickEvent event) {
        // Forge fires a player tick in both START and END phases, so keeping only END audits each
        // player once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF TickEvent - Capability Audit",
                event,
                EFCapabilityAuditEvent::inCapabilityAudit);
    }

    /**
     * Returns null on any early exit. Returns the event itself once the style check has run,
     * whether or not anything was logged.
     */
    private static TickEvent.PlayerTickEvent inCapabilityAudit(TickEvent.PlayerTickEvent event) {
        Player player = PlayerHelper.safeParametricePlayerTickEvent(event);
        // Stops when the f_46443_ flag of m_9236_() is set; the ServerPlayer cast further down
        // depends on this exit.
        if (player == null || player.m_9236_().f_46443_) return null;

        // Uses the m_21205_() stack unless m_41619_() is true for it, then falls back to
        // m_21206_(). The next check ends the audit when the fallback also reports true.
        ItemStack handedItem = !player.m_21205_().m_41619_()
                ? player.m_21205_()
                : player.m_21206_();
        if (handedItem.m_41619_()) return null;

        Optional<CapabilityItem> optionalCapability = EpicFightCapabilities.getItemCapability(handedItem);
        if (optionalCapability.isEmpty()) return null;

        ServerPlayerPatch serverPlayerPatch = EpicFightCapabilities.getServerPlayerPatch((ServerPlayer)player);
        if (serverPlayerPatch == null) return null;

        CapabilityItem capability = optionalCapability.get();

        Style style = capability.getStyle(serverPlayerPatch);
        if (style == null || style == StyleInvalid.INVALID) {
            // Logged only once per player, item and capability class
            RunOnceTask.runOnce(
                    ErrorPolicy.IGNORE_ERROR,
                    buildOnceKey(player, handedItem, capability),
                    () -> logInvalidCapability(player, handedItem, capability, style)
            );
        }

        return event;
    }

    /**
     * Joins m_20148_(), m_41720_() and the capability class name with "|", so parts A, B and C
     * give "A|B|C". String.valueOf turns a null part into "null" instead of throwing.
     */
    private static String buildOnceKey(Player player, ItemStack stack, CapabilityItem capability) {
        return String.valueOf(player.m_20148_())
                + "|" + String.valueOf(stack.m_41720_())
                + "|" + capability.getClass().getName();
    }

    private static void logInvalidCapability(Player player, ItemStack stack, CapabilityItem capability, Object style) {
        String capClass = capability.getClass().getName();
        // The text "null" is the default handed to getOrDefault for when getWeaponCategory()
        // cannot be turned into text.
        String category = PolicyRuntimeTasks.getOrDefault(
                ErrorPolicy.IGNORE_ERROR,
                () -> capability.getWeaponCategory().toString(),
                "null"
        );

        // The five {} placeholders are filled in order: m_7755_() text, stack, capability class,
        // category and style.
        SLMEpicFightMod.LOGGER.error(
                "[EF Capability Audit]\n" +
                        "INVALID STYLE DETECTED\n\n" +
                        "Player: {}\n" +
                        "Item: {}\n" +
                        "Capability: {}\n" +
                        "Category: {}\n" +
                        "Style: {}\n\n" +
                        "Possible causes:\n" +
                        "- Broken mod compatibility\n" +
                        "- Incorrect capability injection\n" +
                        "- Corrupted state\n",
                player.m_7755_().getString(),
                stack,
                capClass,
                category,
                style
        );
    }

}
