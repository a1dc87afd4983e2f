/*
 * Sends the library's packets through SLLCore.PACKET_HANDLER in a started game and checks their
 * effect on the receiving side. The packets cover tick tasks rebuilt from an id and payload,
 * boolean tags on players, particles and floating text, and item cooldowns. Most checks follow the
 * send directly with no tick, so delivery completes within the send call. Only the tick-task and
 * text checks advance the game.
 */
package lannerix.sl.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.network.cooldown.CTSMessageApplyCooldown;
import lannerix.sl.library.network.particle.CTSParticlePacket;
import lannerix.sl.library.network.particle.STCTextParticlePacket;
import lannerix.sl.library.network.sync.CTSFocalTagSyncSender;
import lannerix.sl.library.network.sync.STCFocalTagSyncSender;
import lannerix.sl.library.network.sync.STCUnfocalTagSyncPacket;
import lannerix.sl.library.network.task.CTSTickTask;
import lannerix.sl.library.network.task.STCTickTask;
import lannerix.sl.library.registry.TickTaskEventRegistry;
import lannerix.sl.library.runtime.task.TickTaskType;
import stubs.Launcher;

class NetworkTest {

    /**
     * Encodes one int as a tick-task payload. writeInt puts 4 bytes into the buffer and they are
     * copied out, so the factory's readInt gets the value back.
     */
    private static byte[] intPayload(int value) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeInt(value);
        byte[] bytes = new byte[buffer.readableBytes()];
        buffer.readBytes(bytes);
        return bytes;
    }

    @Test
    void aTickTaskSentToTheOtherSideRunsThereAndAnUnknownIdIsDropped() {
        Launcher game = Game.start();
        AtomicInteger clientRuns = new AtomicInteger();
        AtomicInteger serverRuns = new AtomicInteger();
        // Each factory reads the run count from the payload and returns a task that keeps running
        // while it returns true. With times = 2 it returns 1 < 2, true, then 2 < 2, false, so it
        // runs exactly twice.
        TickTaskEventRegistry.register(new TickTaskType<>(new ResourceLocation("test", "client"), buffer -> {
            int times = buffer.readInt();
            return () -> clientRuns.incrementAndGet() < times;
        }));
        TickTaskEventRegistry.register(new TickTaskType<>(new ResourceLocation("test", "server"), buffer -> {
            int times = buffer.readInt();
            return () -> serverRuns.incrementAndGet() < times;
        }));

        SLLCore.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> game.serverPlayer), new STCTickTask("test:client", intPayload(2)));
        SLLCore.PACKET_HANDLER.sendToServer(new CTSTickTask("test:server", intPayload(3)));
        // No type is registered under test:unknown, and this send must leave both counters
        // untouched.
        SLLCore.PACKET_HANDLER.sendToServer(new CTSTickTask("test:unknown", intPayload(3)));
        game.tick(5);
        assertEquals(2, clientRuns.get());
        assertEquals(3, serverRuns.get());
    }

    @Test
    void tagsSyncBothWays() {
        Launcher game = Game.start();
        CTSFocalTagSyncSender.sendBoolean("test:flag", true);
        assertTrue(game.serverPlayer.getPersistentData().m_128471_("test:flag"));

        STCFocalTagSyncSender.sendBoolean(game.serverPlayer, "test:other", true);
        assertTrue(game.localPlayer.getPersistentData().m_128471_("test:other"));

        // Friend stands 2 blocks away and the unfocal packet names it by entity id. The flag
        // therefore lands on the client's copy of Friend and not on the local player.
        ServerPlayer friend = game.addPlayer("Friend", 2, 0, 0);
        SLLCore.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> game.serverPlayer), new STCUnfocalTagSyncPacket(friend.m_19879_(), "test:friend", true));
        assertTrue(game.clientLevel.m_6815_(friend.m_19879_()).getPersistentData().m_128471_("test:friend"));
        assertFalse(game.localPlayer.getPersistentData().m_128471_("test:friend"));
    }

    @Test
    void particlesReachThePlayersAroundAndAFloatingTextIsDrawnForItsTicks() {
        Launcher game = Game.start();
        ResourceLocation id = new ResourceLocation("test", "spark");
        ForgeRegistries.PARTICLE_TYPES.register(id, new SimpleParticleType(false));
        ServerPlayer near = game.addPlayer("Near", 10, 0, 0);
        // Near at x = 10 must receive the forwarded particles and Far at x = 100 must not.
        // sentToClients records which player each packet to a client went to.
        ServerPlayer far = game.addPlayer("Far", 100, 0, 0);

        // The position is 1, 2, 3, and the last argument 2 matches the two particles the client
        // level then holds, the first at z = 3.0.
        SLLCore.PACKET_HANDLER.sendToServer(new CTSParticlePacket(id, 1, 2, 3, 2));
        assertEquals(2, game.clientLevel.particles.size());
        assertEquals(3.0, game.clientLevel.particles.get(0).z());
        List<ServerPlayer> reached = SLLCore.PACKET_HANDLER.sentToClients.stream().map(sent -> sent.player()).toList();
        assertTrue(reached.contains(near) && reached.contains(game.serverPlayer));
        assertFalse(reached.contains(far));

        // The last argument, 3, matches the ticks the text is drawn. The loop clears drawn before
        // each tick and expects the text on ticks 1 to 3 but not on tick 4.
        SLLCore.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> game.serverPlayer), new STCTextParticlePacket("Critical!", 0, 2, 5, 3));
        List<String> drawn = Minecraft.m_91087_().f_91062_.drawn;
        for (int tick = 1; tick <= 4; tick++) {
            drawn.clear();
            game.tick(1);
            assertEquals(tick <= 3, drawn.contains("Critical!"), "tick " + tick);
        }
    }

    @Test
    void aCooldownRequestPutsTheCooldownOnTheSender() {
        Launcher game = Game.start();
        Item sword = new Item();
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", "sword"), sword);
        // Only the server player gets the cooldown; the local player's copy stays without it.
        SLLCore.PACKET_HANDLER.sendToServer(new CTSMessageApplyCooldown(new ResourceLocation("test", "sword"), 20));
        assertTrue(game.serverPlayer.m_36335_().m_41519_(sword));
        assertFalse(game.localPlayer.m_36335_().m_41519_(sword));
    }
}
