/*
 * Checks that slm_epicfight routes game events to the hooks of skills equipped in a player's Epic
 * Fight patch. It also checks that a skill only receives a hook when it implements the matching
 * interface. fight sets up a player holding a blade with a valid style, pressing the use key and
 * facing a second player. riseThroughAttackPhases then steps the server patch through three entity
 * states and releases the key. Recording skills collect hook names into sets, and listeners
 * collect the reposted events' patches into a map keyed by route and side. The last test drives
 * the idle hooks by ticking long enough for the away-from-keyboard detection to start and then
 * end.
 */
package lannerix.sl.epicfight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import lannerix.sl.epicfight.forgeevents.EFKeyUseInputEvent;
import lannerix.sl.epicfight.forgeevents.EFOnTargetEvent;
import lannerix.sl.epicfight.capability.StyleInvalid;
import lannerix.sl.epicfight.forgeevents.EFPlayerAnimationEvent;
import lannerix.sl.epicfight.forgeevents.EFPlayerAttackSpeedEvent;
import lannerix.sl.epicfight.forgeevents.EFPlayerInteractionEvent;
import lannerix.sl.epicfight.forgeevents.client.EFAwayFromKeyboardEvent;
import lannerix.sl.epicfight.forgeevents.client.EFMovementInputEvent;
import lannerix.sl.epicfight.skills.ExtendedPassiveSkill;
import lannerix.sl.epicfight.skills.interfaces.combat.*;
import lannerix.sl.epicfight.skills.interfaces.ia.IOnTargetEntityEFSkillEvent;
import lannerix.sl.epicfight.skills.interfaces.loot.*;
import lannerix.sl.epicfight.skills.interfaces.movement.*;
import lannerix.sl.epicfight.skills.interfaces.status.*;
import stubs.Launcher;

import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;

class SkillEventsTest {
    /**
     * Given to the blade's item capability as its valid style, in contrast to StyleInvalid.INVALID
     * used later.
     */
    enum Styles implements Style { TWO_HAND }

    /**
     * Returns one additive modifier of 6 for the main hand only, with a new random UUID on every
     * call, and none for any other slot.
     */
    static class Blade extends Item {
        @Override
        public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
            return slot != EquipmentSlot.MAINHAND ? ImmutableMultimap.of() : ImmutableMultimap.of(Attributes.f_22281_,
                    new AttributeModifier(UUID.randomUUID(), "blade", 6, AttributeModifier.Operation.ADDITION));
        }
    }

    /** A skill implementing all 17 skill-event interfaces, recording each hook called. */
    static class Probe extends Skill implements IOnAnimationPhaseEFSkillEvent, IOnAttackEntityEFSkillEvent, IOnAttackSpeedEFSkillEvent,
            IOnLivingDamageEFSkillEvent, IOnLivingDeathEFSkillEvent, IOnLivingIncomingDamageEFSkillEvent, IOnLivingKnockBackEFSkillEvent,
            IOnLivingUseTotemEFSkillEvent, IOnTargetEntityEFSkillEvent, IOnLivingDropsEFSkillEvent, IOnLivingExperienceDropEFSkillEvent,
            IOnLivingBreathEFSkillEvent, IOnLivingFallEFSkillEvent, IOnMovementInputEFSkillEvent, IOnPlayerUseInputEFSkillEvent,
            IOnLivingHealEFSkillEvent, IOnMobEffectEFSkillEvent {
        /**
         * TreeSet collapses repeated calls, so the tests compare which hooks were reached, not how
         * often.
         */
        final Set<String> hits = new java.util.TreeSet<>();

        Probe() { super(EpicFightGame.builder("probe")); }

        public void onAnticipationAnimationEvent(EFPlayerAnimationEvent.AnimationEvent e, SkillContainer c) { hits.add("anticipation"); }
        public void onAttackAnimationEvent(EFPlayerAnimationEvent.AnimationEvent e, SkillContainer c) { hits.add("attackPhase"); }
        public void onRecoveryAnimationEvent(EFPlayerAnimationEvent.AnimationEvent e, SkillContainer c) { hits.add("recovery"); }
        public void onAnimationPhaseEvent(EFPlayerAnimationEvent.AnimationEvent e, SkillContainer c) { hits.add("phase"); }
        public void onAttackEntity(AttackEntityEvent e, SkillContainer c) { hits.add("attackEntity"); }
        public void onAttackSpeed(EFPlayerAttackSpeedEvent.EFAttackSpeedEvent e, SkillContainer c) { hits.add("attackSpeed"); }
        /**
         * These three hooks share LivingDamageEvent and are told apart by the event's roles:
         * taking damage, dealing damage, or dealing it as a player.
         */
        public void onTakeDamageEvent(LivingDamageEvent e, SkillContainer c) { hits.add("takeDamage"); }
        public void onDealDamageEvent(LivingDamageEvent e, SkillContainer c) { hits.add("dealDamage"); }
        public void onDealPlayerDamageEvent(LivingDamageEvent e, SkillContainer c) { hits.add("dealPlayerDamage"); }
        public void onLivingDeathEvent(LivingDeathEvent e, SkillContainer c) { hits.add("death"); }
        public void onLivingKillEvent(LivingDeathEvent e, SkillContainer c) { hits.add("kill"); }
        public void onLivingIncomingTakeDamageEvent(LivingHurtEvent e, SkillContainer c) { hits.add("hurtTake"); }
        public void onLivingIncomingDealtDamageEvent(LivingHurtEvent e, SkillContainer c) { hits.add("hurtDealt"); }
        public void onLivingIncomingPlayerDealtDamageEvent(LivingHurtEvent e, SkillContainer c) { hits.add("hurtPlayerDealt"); }
        public void onLivingKnockBackEvent(LivingKnockBackEvent e, SkillContainer c) { hits.add("knockBack"); }
        public void onLivingUseTotemEvent(LivingUseTotemEvent e, SkillContainer c) { hits.add("useTotem"); }
        public void onLivingTriggerTotemEvent(LivingUseTotemEvent e, SkillContainer c) { hits.add("triggerTotem"); }
        public void onTargetEntity(EFOnTargetEvent.EpicFightTargetEvent e, SkillContainer c) { hits.add("target"); }
        public void onServerTargetEntity(EFOnTargetEvent.EpicFightServerTargetEvent e, SkillContainer c) { hits.add("serverTarget"); }
        public void onClientTargetEntity(EFOnTargetEvent.EpicFightClientTargetEvent e, SkillContainer c) { hits.add("clientTarget"); }
        public void onLivingDropsEvent(LivingDropsEvent e, SkillContainer c) { hits.add("drops"); }
        public void onLivingExperienceDropEvent(LivingExperienceDropEvent e, SkillContainer c) { hits.add("experience"); }
        public void onLivingBreathEvent(LivingBreatheEvent e, SkillContainer c) { hits.add("breathe"); }
        public void onLivingFallEvent(LivingFallEvent e, SkillContainer c) { hits.add("fall"); }
        public void onMovementInputEvent(EFMovementInputEvent.InputEvent e, SkillContainer c) { hits.add("movementInput"); }
        public void onPlayerClientUseInputEvent(EFKeyUseInputEvent.ClientUseInputEvent e, SkillContainer c) { hits.add("clientUse"); }
        public void onPlayerServerUseInputEvent(EFKeyUseInputEvent.ServerUseInputEvent e, SkillContainer c) { hits.add("serverUse"); }
        public void onPlayerUseInputEvent(EFKeyUseInputEvent.UseInputEvent e, SkillContainer c) { hits.add("use"); }
        public void onLivingHealEvent(LivingHealEvent e, SkillContainer c) { hits.add("heal"); }
        public void onApplicableMobEffect(MobEffectEvent.Applicable e, SkillContainer c) { hits.add("effectApplicable"); }
        public void onAddedMobEffect(MobEffectEvent.Added e, SkillContainer c) { hits.add("effectAdded"); }
        public void onRemoveMobEffect(MobEffectEvent.Remove e, SkillContainer c) { hits.add("effectRemove"); }
        public void onExpiredMobEffect(MobEffectEvent.Expired e, SkillContainer c) { hits.add("effectExpired"); }
    }

    /**
     * Implements only the fall interface, so any other hook reaching it would show up in its list.
     */
    static class FallOnly extends Skill implements IOnLivingFallEFSkillEvent {
        final List<String> hits = new ArrayList<>();

        FallOnly() { super(EpicFightGame.builder("fall_only")); }

        public void onLivingFallEvent(LivingFallEvent e, SkillContainer c) { hits.add("fall"); }
    }

    /**
     * A started game where both copies of the player hold a blade with an Epic Fight capability, hold the use key,
     * look at another player 3 blocks ahead and rise through the three attack phases.
     */
    private static Launcher fight() {
        Launcher game = EpicFightGame.start();
        Blade blade = new Blade();
        // TWO_HAND makes the style valid, which the interaction route requires, as the end of the
        // second test shows.
        EpicFightCapabilities.ITEM_CAPABILITIES.put(blade, new CapabilityItem(null, Styles.TWO_HAND));
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(blade));
        game.localPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(blade));
        // The second player stands at 0, 0, 3 and is the entity the target hooks and the victim
        // lookup find.
        game.addPlayer("Target", 0, 0, 3);
        // The key stays pressed until riseThroughAttackPhases releases it.
        Minecraft.m_91087_().f_91066_.f_92095_.m_7249_(true);
        return game;
    }

    private static void riseThroughAttackPhases(Launcher game) {
        // Steps the server patch's entity state from 0 through 1, 2 and 3, which gives the
        // transitions 0>1, 1>2 and 2>3 that the animation listener records. Each level is held for
        // three ticks.
        for (int level = 1; level <= 3; level++) {
            EpicFightGame.patch(game.serverPlayer).entityState = new EntityState(level);
            game.tick(3);
        }
        Minecraft.m_91087_().f_91066_.f_92095_.m_7249_(false);
    }

    @Test
    void everyRouteReachesTheMatchingHookOfAnEquippedSkillAndOnlyOfASkillImplementingIt() {
        Launcher game = fight();
        ServerPlayer player = game.serverPlayer;
        Probe server = EpicFightGame.equip(player, EpicFightGame.Slots.FIRST, new Probe());
        // A second skill in the other slot of the same player, so the test shows that routing
        // picks hooks by interface and not by slot.
        FallOnly fallOnly = EpicFightGame.equip(player, EpicFightGame.Slots.SECOND, new FallOnly());
        Probe client = EpicFightGame.equip(game.localPlayer, EpicFightGame.Slots.FIRST, new Probe());
        // The first Player found in the query around the server player, which is the Target placed
        // by fight.
        Player victim = game.serverLevel.m_45933_(player, player.m_20191_().m_82400_(5)).stream()
                .filter(e -> e instanceof Player).map(e -> (Player) e).findFirst().orElseThrow();
        // The server player is both the direct entity and the cause, so he counts as the dealer in
        // every damage event below.
        DamageSource byPlayer = new DamageSource("player", player, player);

        riseThroughAttackPhases(game);
        // Most events name the player himself, so a single event reaches both his taking and his
        // dealing hooks. The drops and experience events name the victim instead, with the player
        // as source or attacker.
        for (var event : List.of(new LivingDamageEvent(player, byPlayer), new LivingHurtEvent(player, byPlayer), new LivingDeathEvent(player, byPlayer),
                new LivingUseTotemEvent(player, byPlayer), new LivingDropsEvent(victim, byPlayer), new LivingExperienceDropEvent(victim, player),
                new LivingKnockBackEvent(player), new LivingBreatheEvent(player), new LivingFallEvent(player), new LivingHealEvent(player),
                new MobEffectEvent.Applicable(player), new MobEffectEvent.Added(player), new MobEffectEvent.Remove(player),
                new MobEffectEvent.Expired(player), new AttackEntityEvent(player)))
            MinecraftForge.EVENT_BUS.post(event);

        // The server copy sees every hook except the three client-only ones: clientTarget,
        // movementInput and clientUse.
        assertEquals(Set.of("anticipation", "attackPhase", "recovery", "phase", "attackEntity", "attackSpeed", "takeDamage", "dealDamage",
                "dealPlayerDamage", "death", "kill", "hurtTake", "hurtDealt", "hurtPlayerDealt", "knockBack", "useTotem", "triggerTotem",
                "target", "serverTarget", "drops", "experience", "breathe", "fall", "serverUse", "use", "heal", "effectApplicable",
                "effectAdded", "effectRemove", "effectExpired"), server.hits);
        // The client copy gets only the six hooks that are posted on the client side.
        assertEquals(Set.of("attackSpeed", "target", "clientTarget", "movementInput", "clientUse", "use"), client.hits);
        // Set.copyOf ignores repeats, so only the distinct hooks of FallOnly are checked: just
        // fall.
        assertEquals(Set.of("fall"), Set.copyOf(fallOnly.hits));
    }

    @Test
    void repostedEventsReachAListenerWithThePlayerPatch() {
        Launcher game = fight();
        // The true or false suffix comes from the listener's level flag. The keys ending in true
        // map to the client patch below, and those ending in false to the server patch.
        Map<String, PlayerPatch<?>> seen = new HashMap<>();
        MinecraftForge.EVENT_BUS.addListener((EFPlayerAttackSpeedEvent.EFAttackSpeedEvent e) -> {
            // Events for any other player, such as the Target from fight, are dropped by comparing
            // the name to Player.
            if (e.getPlayer().m_7755_().getString().equals("Player")) seen.put("attackSpeed " + e.getPlayer().m_9236_().f_46443_, e.getPlayerPatch());
        });
        MinecraftForge.EVENT_BUS.addListener((EFOnTargetEvent.EpicFightTargetEvent e) -> seen.put("target " + e.getLevel().f_46443_, e.getPlayerPatch()));
        MinecraftForge.EVENT_BUS.addListener((EFOnTargetEvent.EpicFightServerTargetEvent e) -> seen.put("serverTarget", e.getPlayerPatch()));
        MinecraftForge.EVENT_BUS.addListener((EFOnTargetEvent.EpicFightClientTargetEvent e) -> seen.put("clientTarget", e.getPlayerPatch()));
        MinecraftForge.EVENT_BUS.addListener((EFKeyUseInputEvent.ServerUseInputEvent e) -> seen.put("serverUse", e.getServerPlayerPatch()));
        MinecraftForge.EVENT_BUS.addListener((EFKeyUseInputEvent.ClientUseInputEvent e) -> seen.put("clientUse", e.getPlayerPatch()));
        MinecraftForge.EVENT_BUS.addListener((EFKeyUseInputEvent.UseInputEvent e) -> seen.put("use " + e.getPlayer().m_9236_().f_46443_, e.getPlayerPatch()));
        MinecraftForge.EVENT_BUS.addListener((EFMovementInputEvent.InputEvent e) -> seen.put("movementInput", e.getLocalPlayerPatch()));
        MinecraftForge.EVENT_BUS.addListener((EFPlayerAnimationEvent.AnimationEvent e) -> seen.put("phase " + e.getPrevState() + ">" + e.getState(), e.getPlayerPatch()));
        Set<Integer> interactionPrevStates = new java.util.HashSet<>();
        MinecraftForge.EVENT_BUS.addListener((EFPlayerInteractionEvent.EFAttackInteractionState e) -> {
            seen.put("interaction " + e.getPlayerPatch().getOriginal().m_9236_().f_46443_, e.getPlayerPatch());
            interactionPrevStates.add(e.getPrevState());
        });

        riseThroughAttackPhases(game);
        // Seeing previous state 2 shows that the interaction event follows the state changes made
        // by riseThroughAttackPhases.
        assertTrue(interactionPrevStates.contains(2), "the interaction tracker follows the state: " + interactionPrevStates);

        PlayerPatch<?> server = EpicFightGame.patch(game.serverPlayer), client = EpicFightGame.patch(game.localPlayer);
        Map<String, PlayerPatch<?>> expected = new HashMap<>();
        for (String key : List.of("attackSpeed false", "target false", "serverTarget", "serverUse", "use false", "phase 0>1", "phase 1>2", "phase 2>3", "interaction false"))
            expected.put(key, server);
        for (String key : List.of("attackSpeed true", "target true", "clientTarget", "clientUse", "use true", "movementInput", "interaction true"))
            expected.put(key, client);
        // Exact map equality means no other route fired, every route carried the patch of its own
        // side, and phase changes arrived only from the server.
        assertEquals(expected, seen);

        // After clearing, a blade with the INVALID style must keep the server interaction event
        // from firing.
        seen.clear();
        Blade invalid = new Blade();
        EpicFightCapabilities.ITEM_CAPABILITIES.put(invalid, new CapabilityItem(null, StyleInvalid.INVALID));
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(invalid));
        game.tick(1);
        assertFalse(seen.containsKey("interaction false"), "an INVALID style is not trusted");
    }

    /** A passive skill using the idle hooks, counting each call. */
    static class IdleSkill extends ExtendedPassiveSkill {
        /**
         * Counts calls per hook name, and merge starts each count at 1.
         */
        final Map<String, Integer> calls = new HashMap<>();

        IdleSkill() { super(EpicFightGame.builder("idle")); }

        private void count(String hook) { calls.merge(hook, 1, Integer::sum); }

        /**
         * Returning true opts this skill into the idle hooks.
         */
        @Override public boolean implementIdleAnimations() { return true; }
        @Override public void ClientThreadSkill(SkillContainer c, PlayerPatch<?> p, Player player, Level world, InteractionHand hand) { count("client"); }
        @Override public void ServerThreadSkill(SkillContainer c, PlayerPatch<?> p, ServerPlayer player, ServerLevel world, CompoundTag data) { count("server"); }
        @Override public void IdleAnimations(SkillDataManager d, PlayerPatch<?> p, ServerPlayer player, ServerLevel world, CompoundTag data) { count("idle"); }
        /**
         * The reset value is part of the key, so reset 0 counts only resets that pass 0.
         */
        @Override public void resetIdleData(SkillDataManager d, PlayerPatch<?> p, ServerPlayer player, int resetValue) { count("reset " + resetValue); }
    }

    @Test
    void anIdleSkillGetsItsHooksRunsIdleAnimationsWhileTheClientIsAfkAndResetsOnceWhenThatEnds() {
        Launcher game = EpicFightGame.start();
        IdleSkill server = EpicFightGame.equip(game.serverPlayer, EpicFightGame.Slots.FIRST, new IdleSkill());
        IdleSkill client = EpicFightGame.equip(game.localPlayer, EpicFightGame.Slots.FIRST, new IdleSkill());

        // 30 × 15 = 450 ticks, so 470 leaves a margin of 20 ticks.
        game.tick(470); // the client waits 30 checks of 15 ticks before it reports the player AFK
        // The client sets its counting flag and the server sets its AFK flag, both in the players'
        // persistent data.
        assertTrue(game.localPlayer.getPersistentData().m_128471_(EFAwayFromKeyboardEvent.getAfkNeedCounting()));
        assertTrue(game.serverPlayer.getPersistentData().m_128471_(EFAwayFromKeyboardEvent.getTagAfkIsAFK()));
        int idle = server.calls.getOrDefault("idle", 0);
        // The client hook and the server hook run on every tick of their side, so each reaches at
        // least 470 calls.
        assertTrue(idle > 0 && client.calls.get("client") >= 470 && server.calls.get("server") >= 470, server.calls + " " + client.calls);

        Minecraft.m_91087_().f_91066_.f_92096_.m_7249_(true); // the attack key: no longer idle
        // 16 ticks, one more than a single 15-tick check.
        game.tick(16);
        Minecraft.m_91087_().f_91066_.f_92096_.m_7249_(false);
        // The key is released and 30 more ticks let the end of the AFK state reach the server.
        game.tick(30);

        // The reset runs exactly once, with value 0, when the AFK state ends.
        assertEquals(1, server.calls.get("reset 0"));
        // While the key was held, the idle calls may rise by at most 16, one per tick.
        assertTrue(server.calls.get("idle") <= idle + 16, server.calls::toString);
        // The idle hook never runs on the client copy.
        assertEquals(null, client.calls.get("idle"));
    }
}
