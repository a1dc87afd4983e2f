/*
 * Checks the player events the library posts on MinecraftForge.EVENT_BUS during ticks. These are
 * target events, attack speed, the use-key flag, the reposted movement input, and camera offset
 * transitions with and without the shouldersurfing mod. Listeners added in a test see both the
 * client and the server player, so most assertions look at both sides.
 */
package lannerix.sl.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.github.exopandora.shouldersurfing.api.model.Perspective;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import lannerix.sl.library.events.OnTargetEvent;
import lannerix.sl.library.events.PlayerAttackSpeedEvent;
import lannerix.sl.library.events.PlayerKeyUseInputEvent;
import lannerix.sl.library.events.client.CameraControllerEvent;
import lannerix.sl.library.events.client.KeyUseInputEventSync;
import lannerix.sl.library.events.client.PlayerMovementInputEvent;
import stubs.Launcher;

class PlayerEventsTest {

    @Test
    void aTargetEventComesEveryThirdPlayerTickForALivingEntityInViewWithin13Blocks() {
        Launcher game = Game.start();
        // Target stands 5 blocks ahead on z and FarAhead 20 blocks ahead, inside and outside the
        // 13 blocks the test name gives.
        game.addPlayer("Target", 0, 0, 5);
        game.addPlayer("FarAhead", 0, 0, 20);
        List<String> seen = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((OnTargetEvent.ATargetEvent event) -> {
            // The listener fails the test on any event where f_19797_ is not a multiple of 3,
            // which ties events to every third player tick.
            assertEquals(0, event.getPlayer().f_19797_ % 3);
            seen.add(event.getClass().getSimpleName() + " " + event.getPlayer().m_7755_().getString() + "->" + event.getTarget().m_7755_().getString());
        });
        game.tick(3);
        // One listener on ATargetEvent receives all three subclasses, so the client, server and
        // shared kinds each appear by their simple names.
        assertTrue(seen.containsAll(List.of("ClientTargetEvent Player->Target", "ServerTargetEvent Player->Target", "TargetEvent Player->Target")), seen::toString);
        assertFalse(seen.stream().anyMatch(s -> s.contains("FarAhead")), seen::toString);

        seen.clear();
        game.localPlayer.m_146922_(180); // turned away from both
        game.serverPlayer.m_146922_(180);
        // Six ticks include two event ticks, so an empty list shows that facing away stops the
        // events, not the timing.
        game.tick(6);
        assertTrue(seen.isEmpty(), seen::toString);
    }

    @Test
    void aListenersAttackSpeedHolds() {
        Launcher game = Game.start();
        List<Double> seen = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((PlayerAttackSpeedEvent.AttackSpeedEvent event) -> {
            seen.add(event.getAttackSpeed());
            event.setAttackSpeed(2.5);
        });
        // 3 ticks × 2 players × 2 phases give the 12 recorded speeds compared below.
        game.tick(3);
        assertEquals(2.5, game.serverPlayer.m_21051_(Attributes.f_22283_).m_22135_(), 1e-9);
        assertEquals(2.5, game.localPlayer.m_21051_(Attributes.f_22283_).m_22135_(), 1e-9);
        // one event a player and phase, each reading the speed without the modifier set before
        assertEquals(Collections.nCopies(12, game.localPlayer.m_21051_(Attributes.f_22283_).m_22115_()), seen);
    }

    @Test
    void holdingUseSetsTheFlagOnBothSidesAndPostsTheUseInputEvents() {
        Launcher game = Game.start();
        List<String> posted = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((KeyUseInputEventSync.AUseInputEvent event) -> posted.add(event.getClass().getSimpleName()));
        // Other is the client's copy of a server player added 2 blocks away. It is used to check
        // that the flag stays off for players other than the local one.
        Player other = (Player) game.clientLevel.m_6815_(game.addPlayer("Other", 2, 0, 0).m_19879_());
        Minecraft.m_91087_().f_91066_.f_92095_.m_7249_(true);
        game.tick(2);
        assertTrue(game.localPlayer.getPersistentData().m_128471_(KeyUseInputEventSync.localKeyUse));
        assertTrue(game.serverPlayer.getPersistentData().m_128471_(KeyUseInputEventSync.localKeyUse));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, other)); // the client ticks other players too
        // Only the local player's tick sets the flag, so the client-side tick of Other must leave
        // it false.
        assertFalse(other.getPersistentData().m_128471_(KeyUseInputEventSync.localKeyUse));
        assertTrue(posted.containsAll(List.of("ClientUseInputEvent", "ServerUseInputEvent", "UseInputEvent")), posted::toString);

        Minecraft.m_91087_().f_91066_.f_92095_.m_7249_(false);
        // After release, one tick clears the server flag and the next tick posts no use-input
        // event.
        game.tick(1);
        assertFalse(game.serverPlayer.getPersistentData().m_128471_(KeyUseInputEventSync.localKeyUse));
        posted.clear();
        game.tick(1);
        assertTrue(posted.isEmpty(), posted::toString);
    }

    @Test
    void theMovementInputIsPostedAgainForOtherMods() {
        Launcher game = Game.start();
        List<PlayerMovementInputEvent.InputEvent> posted = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((PlayerMovementInputEvent.InputEvent event) -> posted.add(event));
        game.tick(1);
        assertEquals(1, posted.size());
        assertSame(game.localPlayer, posted.get(0).getPlayer());
        // The event carries the local player's own f_108618_ instance, not a copy, so changes made
        // through the event reach that field.
        assertSame(game.localPlayer.f_108618_, posted.get(0).getInput());
    }

    @Test
    void aCameraTransitionMovesTheOffsetInHoldsAndReturns() throws InterruptedException {
        Launcher game = Game.start();
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        // As the asserted times show, the offset eases to z = -2 over the first 1000 ms, holds for
        // the next 1000 and returns over the last 1000. So z is part way at 300 ms, -2 at 1500 ms,
        // and 0 at 3300 ms, when the transition is also gone.
        CameraControllerEvent.startTransition("dash", new Vec3(0, 0, -2), 0, 0, CameraControllerEvent.CameraInterpolation.LINEAR, 1000,
                1000, CameraControllerEvent.CameraInterpolation.LINEAR, 1000, false);
        long start = System.currentTimeMillis();
        Thread.sleep(300);
        game.tick(1);
        double in = Minecraft.m_91087_().f_91063_.m_109153_().offset.f_82481_;
        assertTrue(in < 0 && in > -2, "in: " + in);
        // Sleeps are measured from start, not chained, so time spent in ticks cannot shift a check
        // into the wrong phase. Math.max avoids handing Thread.sleep a negative value, which it
        // rejects.
        Thread.sleep(Math.max(0, start + 1500 - System.currentTimeMillis()));
        game.tick(1);
        assertEquals(-2, Minecraft.m_91087_().f_91063_.m_109153_().offset.f_82481_, 1e-9);
        Thread.sleep(Math.max(0, start + 3300 - System.currentTimeMillis()));
        game.tick(1);
        assertEquals(0, Minecraft.m_91087_().f_91063_.m_109153_().offset.f_82481_, 1e-9);
        assertTrue(CameraControllerEvent.activeTransitions.isEmpty());
    }

    @Test
    void withShoulderSurfingTheCameraMovesOnceAndAnotherTransitionAddsFromZero() {
        // Added before Game.start so the mod counts as loaded when the library starts.
        Launcher.addMod("shouldersurfing");
        Launcher game = Game.start();
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        Perspective.currentPerspective = Perspective.THIRD_PERSON_BACK;
        try {
            CameraControllerEvent.startTransition("dash", new Vec3(0, 0, -2), 0, 0, CameraControllerEvent.CameraInterpolation.DIRECT, 1000,
                    1000, CameraControllerEvent.CameraInterpolation.DIRECT, 1000, false);
            // DIRECT reaches the full -2 within one tick instead of easing in.
            game.tick(1);
            assertEquals(-2, Minecraft.m_91087_().f_91063_.m_109153_().offset.f_82481_, 1e-9);
            CameraControllerEvent.startTransition("sway", new Vec3(1, 0, 0), 0, 0, CameraControllerEvent.CameraInterpolation.LINEAR, 1000,
                    1000, CameraControllerEvent.CameraInterpolation.LINEAR, 1000, false);
            game.tick(1);
            assertEquals(-2, Minecraft.m_91087_().f_91063_.m_109153_().offset.f_82481_, 1e-9);
        } finally {
            // Perspective and activeTransitions are static, so they are reset to keep later tests
            // from inheriting this camera state.
            Perspective.currentPerspective = Perspective.FIRST_PERSON;
            CameraControllerEvent.activeTransitions.clear();
        }
    }
}
