/*
 * Posts an AttackSpeedEvent so listeners can change a player's attack speed through one modifier
 * slot under a fixed UUID. Two subscribers, one for each tick phase, pass the tick through
 * PolicyRuntimeTasks with the configured error policy, so a valid player gets two events per tick.
 * Each event's constructor first removes that modifier, then snapshots the base and current
 * values. The modifier from an earlier event is therefore dropped when the next event is built,
 * and listeners must apply it again on every post to keep the effect.
 */
package lannerix.sl.library.events;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.helper.player.PlayerHelper;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

/**
 * Posts events that allow modifying a player's attack speed
 */
public class PlayerAttackSpeedEvent {
    /**
     * Every add and remove in this file uses this one UUID, so at most one library modifier sits
     * on the attribute; later calls replace earlier ones instead of stacking.
     */
    private static final UUID SPEED_ATTACK_MODIFIER =
            UUID.fromString("a3d5c2f0-6c1a-4b7b-9f12-123456789abc");
    /**
     * Track Pre attack input tick
     */
    @SubscribeEvent
    public static void onPlayerAttackInputStart(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            PolicyRuntimeTasks.runResultConditionally(
                    SLLibraryConfigFile.getErrorSLLibrary(),
                    "Player - TickEvent.Pre",
                    event,
                    PlayerAttackSpeedEvent::playerAttackInputPayload
            );
        }
    }

    /**
     * Track Post attack input tick
     */
    @SubscribeEvent
    public static void onPlayerAttackInputEnd(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            PolicyRuntimeTasks.runResultConditionally(
                    SLLibraryConfigFile.getErrorSLLibrary(),
                    "Player - TickEvent.Post",
                    event,
                    PlayerAttackSpeedEvent::playerAttackInputPayload
            );
        }
    }

    /**
     * Generic over the tick event type so the same method works as the payload for both phase
     * handlers; the event is returned unchanged and only the post is a side effect.
     */
    public static <T extends TickEvent.PlayerTickEvent> T playerAttackInputPayload(T event) {
        Player player = event.player;
        if (PlayerHelper.isValidPlayer(player)) MinecraftForge.EVENT_BUS.post(new AttackSpeedEvent(player));
        return event;
    }

    public static class AttackSpeedEvent extends AAttackSpeedEvent {
        public AttackSpeedEvent(Player player) {
            super(player);
        }
    }

    /**
     * Base event
     */
    public abstract static class AAttackSpeedEvent extends PlayerEvent {
        private final Player player;
        private final double baseAttackSpeed;
        private final double attackSpeed;
        private final AttributeInstance attackSpeedInstance;
        /**
         * If the player has no attack speed attribute, both values are 0.0 and every setter below
         * does nothing.
         */
        public AAttackSpeedEvent(Player player) {
            super(player);
            this.player = player;
            this.attackSpeedInstance = player.m_21051_(Attributes.f_22283_);
            if (attackSpeedInstance != null) {
                // The removal must come before the reads so that baseAttackSpeed and attackSpeed
                // leave out this library's own earlier modifier.
                resetValues();
                this.baseAttackSpeed = attackSpeedInstance.m_22115_();
                this.attackSpeed = attackSpeedInstance.m_22135_();
            } else {
                this.baseAttackSpeed = 0.0;
                this.attackSpeed = 0.0;
            }
        }

        public Player getPlayer() {
            return player;
        }

        public double getAttackSpeed() {
            return attackSpeed;
        }

        public double getBaseAttackSpeed() {
            return baseAttackSpeed;
        }
        public AttributeInstance getAttackSpeedInstance() {
            return attackSpeedInstance;
        }

        /**
         * Replaces the slot with a modifier using the given amount and operation, so the two
         * setters overwrite each other and the last call wins.
         */
        public void modifiedAttackSpeed(double modifiedValue, AttributeModifier.Operation operationType) {
            if (attackSpeedInstance != null) {
                attackSpeedInstance.m_22120_(SPEED_ATTACK_MODIFIER);
                attackSpeedInstance.m_22118_(new AttributeModifier(SPEED_ATTACK_MODIFIER, "SL Attack Speed Modifier", modifiedValue, operationType));
            }
        }

        /**
         * Adds the difference from the snapshot taken in the constructor: with attackSpeed 4.0 and
         * setterValue 1.6 the ADDITION amount is -2.4, which reaches 1.6 when no multiplying
         * modifiers scale the sum.
         */
        public void setAttackSpeed(double setterValue) {
            if (attackSpeedInstance != null) {
                attackSpeedInstance.m_22120_(SPEED_ATTACK_MODIFIER);
                attackSpeedInstance.m_22118_(new AttributeModifier(SPEED_ATTACK_MODIFIER, "SL Attack Speed Setter", - this.attackSpeed + setterValue, AttributeModifier.Operation.ADDITION));
            }
        }

        /**
         * Removes the library modifier; the constructor calls this too, so any event built for the
         * same player clears earlier changes.
         */
        public void resetValues() {
            if (attackSpeedInstance != null) {
                attackSpeedInstance.m_22120_(SPEED_ATTACK_MODIFIER);
            }
        }
    }
}
