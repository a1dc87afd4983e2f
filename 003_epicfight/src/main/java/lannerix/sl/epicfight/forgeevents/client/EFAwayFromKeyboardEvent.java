/*
 * Tracks on the client whether the local player has stayed at rest, and mirrors the result into a
 * boolean in the player's persistent NBT. The value is sent to the server through
 * CTSFocalTagSyncSender only when it changes. The tick handler runs the work inside
 * PolicyRuntimeTasks. The work checks only every 15th end-phase tick, and only while the
 * need-counting tag is set. Two static counters carry state between ticks.
 */
package lannerix.sl.epicfight.forgeevents.client;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.epicfight.helper.patch.ClientPatchPlayerHelper;
import lannerix.sl.library.network.sync.CTSFocalTagSyncSender;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EFAwayFromKeyboardEvent {

    /**
     * Counts end-phase client ticks; the AFK check runs only when this reaches a multiple of 15.
     */
    private static int TICK_COUNTER = 0;
    /**
     * Number of checks made since start or since the player last left AFK, capped at
     * SEND_PACKET_THRESHOLD. AFK can only be flagged once the cap is reached, which takes 30 × 15
     * = 450 ticks of checks.
     */
    private static int COUNTERS_SEND_PACKETS = 0;
    private static final int SEND_PACKET_THRESHOLD = 30;

    /**
     * NBT keys in the player's persistent data; the getters below expose them so other code reads
     * and writes the same entries.
     */
    private static final String TAG_AFK_IS_AFK = "lzm_epicfight.key.afk.is_afk";
    private static final String TAG_AFK_NEED_COUNTING = "lzm_epicfight.key.afk.need_know";
    private static final String TAG_AFK_WAS_AFK = "lzm_epicfight.key.afk.was_afk";

    public static String getTagAfkIsAFK() {
        return TAG_AFK_IS_AFK;
    }

    public static String getAfkNeedCounting() {
        return TAG_AFK_NEED_COUNTING;
    }

    public static String getTagAfkWasAFK() {
        return TAG_AFK_WAS_AFK;
    }

    @SubscribeEvent
    public static void playerClientTickEvent(TickEvent.ClientTickEvent event) {
        // Only the END phase is used, so each client tick is counted once rather than twice.
        if (event.phase != TickEvent.Phase.END) return;

        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(),
                "TickEvent - AFK Player Event", event, EFAwayFromKeyboardEvent::inPlayerClientTickEvent);
    }

    public static TickEvent.ClientTickEvent inPlayerClientTickEvent(TickEvent.ClientTickEvent event) {
        TICK_COUNTER++;
        // For example, ticks 15, 30 and 45 go on; the other 14 of every 15 return here.
        if (TICK_COUNTER % 15 != 0) return null;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return null;

        PlayerPatch<?> patch = ClientPatchPlayerHelper.safeParametricePlayerPatchTickEvent(event);
        if (patch == null) return null;

        CompoundTag clientData = player.getPersistentData();

        // While the need-counting flag is absent, nothing is checked and COUNTERS_SEND_PACKETS
        // keeps its value.
        if (!clientData.m_128471_(TAG_AFK_NEED_COUNTING)) {
            return event;
        }

        // The counter grows whether or not the player is at rest, so the grace period runs from
        // the last reset, not from when the player stopped.
        if (COUNTERS_SEND_PACKETS < SEND_PACKET_THRESHOLD) {
            COUNTERS_SEND_PACKETS++;
        }

        boolean isAFK = clientData.m_128471_(TAG_AFK_IS_AFK);
        boolean playerAfk = isPlayerAfk(player, mc, patch);

        // A packet is sent only on the transition to AFK; when the tag is already true, nothing is
        // sent again.
        if (playerAfk && COUNTERS_SEND_PACKETS >= SEND_PACKET_THRESHOLD) {
            if (!isAFK) {
                clientData.m_128379_(TAG_AFK_IS_AFK, true);
                CTSFocalTagSyncSender.sendBoolean(TAG_AFK_IS_AFK, true);
            }
        } else if (!playerAfk && isAFK) {
            COUNTERS_SEND_PACKETS = 0;
            clientData.m_128379_(TAG_AFK_IS_AFK, false);
            CTSFocalTagSyncSender.sendBoolean(TAG_AFK_IS_AFK, false);
        }

        return event;
    }

    /**
     * All conditions must hold: the Epic Fight living motion is IDLE, two key-state calls return
     * false, one client field is null, a value from the player's motion is at most 0.001, and the
     * last call returns false.
     */
    private static boolean isPlayerAfk(Player player, Minecraft mc, PlayerPatch<?> patch) {
        return patch.getCurrentLivingMotion() == LivingMotions.IDLE
                && !mc.f_91066_.f_92096_.m_90857_()
                && !mc.f_91066_.f_92095_.m_90857_()
                && mc.f_91080_ == null
                && player.m_20184_().m_165925_() <= 0.001
                && !mc.m_91104_();
    }
}
