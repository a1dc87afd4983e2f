/*
 * Routes Forge living, mob effect, tick and attack events, plus the events relayed by this
 * package's own classes, to their skill-event handlers. Every subscriber has the same shape. It
 * passes the error setting from SLLibraryConfigFile.getErrorSLLibrary(), a fixed label, the event
 * and a handler method reference to PolicyRuntimeTasks.runResultConditionally, so no handler logic
 * lives in this class. Some routes chain through the rest of this package: playerTickEvent reaches
 * PlayerTickEventHandler, which posts the AnimationEvent handled here. EFKeyUseInputEvent,
 * EFOnTargetEvent and EFPlayerAttackSpeedEvent post the events taken by the subscribers of
 * matching type.
 */
package lannerix.sl.epicfight.forgeevents;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LivingUseTotemEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.epicfight.skillevents.InAnimationEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InAttackEntityEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InAttackSpeedEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InBreathEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InDamageEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InDeathEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InDropsEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InExperienceDropEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InFallEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InHealEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InIncomingDamageEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InKnockBackEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InMobEffectEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InPlayerUseItemEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InTargetEFSkillEvent;
import lannerix.sl.epicfight.skillevents.InUseTotemEFSkillEvent;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

/**
 * Holds only static subscribers. When the class is registered, the bus picks each one by its
 * single parameter type, which is why the four onMobEffect methods can share a name.
 */
public class EFEventRunner {

    /**
     * Each label string is different from every other label in this class, so a label points to
     * exactly one route wherever the policy runner uses it.
     */
    @SubscribeEvent
    public static void onLivingDamageEvent(LivingDamageEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingDamagePre",
                event,
                InDamageEFSkillEvent::onSkillDamagePayload);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingDeath",
                event,
                InDeathEFSkillEvent::onSkillDeathPayload);
    }

    /**
     * LivingHurtEvent and LivingDamageEvent each go to their own handler class under their own
     * label, so changing one path leaves the other untouched.
     */
    @SubscribeEvent
    public static void onIncomingDamage(LivingHurtEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingIncomingDamage",
                event,
                InIncomingDamageEFSkillEvent::onSkillIncomingDamagePayload);
    }

    @SubscribeEvent
    public static void onKnockBack(LivingKnockBackEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingKnockBack",
                event,
                InKnockBackEFSkillEvent::onSkillLivingKnockBackPayload);
    }

    @SubscribeEvent
    public static void onUseTotem(LivingUseTotemEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingUseTotem",
                event,
                InUseTotemEFSkillEvent::onSkillLivingUseTotemPayload);
    }

    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingDrops",
                event,
                InDropsEFSkillEvent::onDropsPayload);
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingExperienceDrop",
                event,
                InExperienceDropEFSkillEvent::onExperienceDropPayload);
    }

    @SubscribeEvent
    public static void onBreath(LivingBreatheEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingBreathe",
                event,
                InBreathEFSkillEvent::onBreathPayload);
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingFall",
                event,
                InFallEFSkillEvent::onFallPayload);
    }

    @SubscribeEvent
    public static void onHeal(LivingHealEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - LivingHeal",
                event,
                InHealEFSkillEvent::onHealPayload);
    }

    /**
     * The four onMobEffect overloads differ only in the MobEffectEvent subtype. Each passes its
     * event to InMobEffectEFSkillEvent.onMobEffectPayload, so one handler name serves Added,
     * Applicable, Remove and Expired, and the label records which of them fired.
     */
    @SubscribeEvent
    public static void onMobEffect(MobEffectEvent.Added event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - MobEffectAdded",
                event,
                InMobEffectEFSkillEvent::onMobEffectPayload);
    }

    @SubscribeEvent
    public static void onMobEffect(MobEffectEvent.Applicable event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - MobEffectApplicable",
                event,
                InMobEffectEFSkillEvent::onMobEffectPayload);
    }

    @SubscribeEvent
    public static void onMobEffect(MobEffectEvent.Remove event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - MobEffectRemove",
                event,
                InMobEffectEFSkillEvent::onMobEffectPayload);
    }

    @SubscribeEvent
    public static void onMobEffect(MobEffectEvent.Expired event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - MobEffectExpired",
                event,
                InMobEffectEFSkillEvent::onMobEffectPayload);
    }

    /**
     * HIGHEST priority runs this before lower-priority PlayerTickEvent subscribers on the same
     * bus, such as EFKeyUseInputEvent and EFCapabilityAuditEvent. Animation events posted from
     * here therefore come before that tick's use-input events. Like those subscribers, it lets
     * only the END phase through.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void playerTickEvent(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // playerTickPayload returns null when no player patch is found and the event otherwise;
        // that result goes back to runResultConditionally.
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - PlayerTick",
                event,
                PlayerTickEventHandler::playerTickPayload);
    }

    /**
     * Receives the AnimationEvent that PlayerTickEventHandler posts from inside the
     * playerTickEvent route, so it runs nested within that tick's handling, and only on the server
     * branch.
     */
    @SubscribeEvent
    public static void animationEvent(EFPlayerAnimationEvent.AnimationEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - Animation",
                event,
                InAnimationEFSkillEvent::onEpicFightAnimationPayload);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - AttackEntity",
                event,
                InAttackEntityEFSkillEvent::onAttackEntityPayload);
    }

    /**
     * Fed by EFPlayerAttackSpeedEvent, which posts only for players passing
     * PlayerHelper.isValidPlayer, so this route never sees a player who failed that check.
     */
    @SubscribeEvent
    public static void onAttackSpeed(EFPlayerAttackSpeedEvent.EFAttackSpeedEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - AttackSpeed",
                event,
                InAttackSpeedEFSkillEvent::onEpicFightAttackSpeedPayload);
    }

    /**
     * The three use-input routes are fed by EFKeyUseInputEvent. On a given tick either the server
     * or the client variant is posted first, then UseInputEvent, so onPlayerUseItem runs after
     * whichever side-specific handler ran.
     */
    @SubscribeEvent
    public static void onPlayerUseServerItem(EFKeyUseInputEvent.ServerUseInputEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - PlayerUseServerItem",
                event,
                InPlayerUseItemEFSkillEvent::onEpicFightUseServerItemPayload);
    }

    /**
     * Posted only when the player's f_46443_ flag is set. The event carries a PlayerPatch looked
     * up when it was built.
     */
    @SubscribeEvent
    public static void onPlayerUseClientItem(EFKeyUseInputEvent.ClientUseInputEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - PlayerUseClientItem",
                event,
                InPlayerUseItemEFSkillEvent::onEpicFightUseClientItemPayload);
    }

    /**
     * UseInputEvent is posted on both sides whenever the stored key-use flag is true, so this
     * route sees client and server ticks alike.
     */
    @SubscribeEvent
    public static void onPlayerUseItem(EFKeyUseInputEvent.UseInputEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - PlayerUseItem",
                event,
                InPlayerUseItemEFSkillEvent::onEpicFightUseItemPayload);
    }

    /**
     * Target routes come from EFOnTargetEvent. It posts the client or server variant first and
     * then EpicFightTargetEvent, so onTarget runs on either side after the side-specific handler.
     */
    @SubscribeEvent
    public static void onTarget(EFOnTargetEvent.EpicFightTargetEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - Target",
                event,
                InTargetEFSkillEvent::onTargetPayload);
    }

    @SubscribeEvent
    public static void onServerTarget(EFOnTargetEvent.EpicFightServerTargetEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - ServerTarget",
                event,
                InTargetEFSkillEvent::onServerTargetPayload);
    }

    @SubscribeEvent
    public static void onClientTarget(EFOnTargetEvent.EpicFightClientTargetEvent event) {
        PolicyRuntimeTasks.runResultConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                "EF SkillEvent - ClientTarget",
                event,
                InTargetEFSkillEvent::onClientTargetPayload);
    }

}
