/*
 * Starts the library and shaders mods in a stubbed game for each test and checks the
 * post-processing chains they open. The tests cover shader commands that build a chain, declare
 * its uniforms, animate one uniform and close. They also cover projecting world points to the
 * screen, routing effects through the server to the right players, local play with a forced
 * fade-out, and the render stage and resize a chain follows with and without the oculus mod.
 * Helpers find the newest open chain by name, read one uniform value and sample it tick by tick
 * until the chain closes.
 */
package lannerix.sl.shaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.chains.ShaderType;
import lannerix.sl.shaders.network.CTSShaderCancelPacket;
import lannerix.sl.shaders.network.STCColoredImpactFramePacket;
import lannerix.sl.shaders.network.STCImpactFramePacket;
import lannerix.sl.shaders.network.STCNoiseOverlayPacket;
import lannerix.sl.shaders.network.ShaderPacketSender;
import lannerix.sl.shaders.network.ShaderPacketSender.ShaderPacketMethod;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;
import stubs.Launcher;

/**
 * Drives slm_shaders through the start (which makes the GL context the impact frames read: run under xvfb-run).
 */
class ShadersTest {
    /**
     * Set by start and used by the stop hook after each test, so each test has to call start
     * before anything else.
     */
    private Launcher game;

    /**
     * Points start.gameDir at a fresh temporary directory so starts do not share files, and adds
     * the extra mods before Launcher.start so they are loaded by that start.
     */
    private Launcher start(String... extraMods) throws IOException {
        System.setProperty("start.gameDir", Files.createTempDirectory("game").toString());
        for (String mod : extraMods) Launcher.addMod(mod);
        game = Launcher.start("lannerix.sl.library.core.SLLibrary", "lannerix.sl.shaders.SLMShaders");
        return game;
    }

    @AfterEach
    void stop() {
        // The stop hook ticks 40 times before stopping, so any effect started by a test and
        // lasting up to 40 ticks has run out by then.
        game.tick(40); // lets every effect end, as its static state outlives the start
        game.stop();
        // Resets static state that a test can change, so the next start begins from the defaults.
        IrisApi.getInstance().shaderPackInUse = false;
        Minecraft.m_91087_().f_91080_ = null;
    }

    private static PostChain chain(String name) {
        // Matches m_135815_ of each open chain's location against shaders/post/<name>.json.
        // reduce((a, b) -> b) keeps the last match, so when an effect is opened again the newest
        // chain wins; the result is null when none is open. For example, chain("glow_overlay")
        // looks for shaders/post/glow_overlay.json.
        return PostChain.OPEN.stream().filter(c -> c.location.m_135815_().equals("shaders/post/" + name + ".json")).reduce((a, b) -> b).orElse(null);
    }

    private static float uniform(PostChain chain, String name) {
        // Reads values[0] of the uniform named name, found through the first element of f_110009_.
        return chain.f_110009_.get(0).m_110074_().m_108952_(name).values[0];
    }

    /** The values of one uniform after each tick while the chain is open; the chain must close within 30 ticks. */
    private List<Float> run(PostChain chain, String name) {
        // A value is kept only if the chain is still open after the tick, so the tick that closes
        // the chain adds nothing to the list.
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < 30 && PostChain.OPEN.contains(chain); i++) {
            game.tick(1);
            if (PostChain.OPEN.contains(chain)) values.add(uniform(chain, name));
        }
        // Fails the test when the chain is still open after 30 ticks.
        assertFalse(PostChain.OPEN.contains(chain), "cleared at the end");
        return values;
    }

    @Test
    void eachShaderCommandBuildsItsChainSetsItsUniformsAndClears() throws IOException {
        start();
        // Columns: the chain name, the command arguments, the uniform sampled while the chain
        // runs, and the space-separated uniforms the chain must declare. The command word and the
        // chain name differ for crt_filter, glow and sharpen.
        String[][] commands = {
                {"color_overlay", "color_overlay 2 1 2 0.8 255 128 0", "Progress", "ColorFilter Intensity Progress"},
                {"radial_blur_in", "radial_blur_in 2 1 2 0.5 4", "Progress", "FocalUV Progress Samples Strength"},
                {"radial_blur_out", "radial_blur_out 2 1 2 0.5 4", "Progress", "FocalUV Progress Samples Strength"},
                {"noise_overlay", "noise_overlay 4 1 2 255 0 0", "Intensity", "ColorFilter FocalUV Intensity Scale Time"},
                {"impact_frame", "impact_frame true 2 1 2 1 1", "Time", "CappedGrayscale ImpactThreshold ImpactThresholdLerp Intensity InvertFactor Speed Time"},
                {"chromatic_aberration", "chromatic_aberration 2 1 2 1", "Progress", "Intensity Progress"},
                {"advanced_chromatic_aberration", "advanced_chromatic_aberration 2 1 2 1 0.3", "Progress", "Intensity Progress Radius"},
                {"focus_blur", "focus_blur 2 1 2 1 0.2 0.3 4", "Progress", "FallOff FocalUV MaxBlur Progress Radius Strength"},
                {"phase_noise", "phase_noise 2 1 2 1", "Progress", "Intensity Progress Time"},
                {"bicolor_overlay", "bicolor_overlay 2 1 2 1 1 0 0 64 255 255 200", "Progress", "ColorDark ColorLight Contrast Intensity Progress"},
                {"crt_scanlines", "crt_filter 2 1 2 2 0.5 0.1", "Progress", "DarkFactor Distortion LineWidth Progress Time"},
                {"glow_overlay", "glow 2 1 2 1 0.5 255 0 0", "Progress", "Color Intensity Progress Threshold"},
                {"sharpen_overlay", "sharpen 2 1 2 1 1 0.1", "Progress", "Amount Progress Radius TexelSize Threshold"},
                {"colored_impact_frame", "colored_impact_frame 0 0 64 255 255 200 1 false 2 1 2 1 1", "Time", "CappedGrayscale ColorDark ColorLight Contrast ImpactThreshold ImpactThresholdLerp Intensity InvertFactor Speed Time"},
        };
        for (String[] c : commands) {
            // The command returns 1 when it runs; a rejected argument returns 0.
            assertEquals(1, game.command("/sl module shader " + c[1]), c[1]);
            PostChain chain = chain(c[0]);
            assertNotNull(chain, c[0]);
            for (String uniform : c[3].split(" ")) assertNotNull(chain.f_110009_.get(0).m_110074_().m_108952_(uniform), c[0] + " declares " + uniform);
            List<Float> values = run(chain, c[2]);
            // At least three samples, not all equal, shows the sampled uniform changes over the
            // effect's life.
            assertTrue(values.size() >= 3 && values.stream().distinct().count() > 1, c[0] + " " + values);
        }
        // After each effect has run out no chain remains, so finished chains are removed from
        // OPEN.
        assertEquals(List.of(), PostChain.OPEN);

        game.command("/sl module shader color_overlay 2 1 2 0.8 255 128 0");
        // Times 2 1 2: the in phase gives 0.5 then 1, the hold gives 1, and the out phase gives
        // 0.5. The closing tick would give 0 but removes the chain, so run keeps only four values.
        assertEquals(List.of(0.5f, 1f, 1f, 0.5f), run(chain("color_overlay"), "Progress"));

        // A negative first time is refused by the argument parser. Its message is the local
        // player's last message, and no chain is opened.
        assertEquals(0, game.command("/sl module shader color_overlay -1 1 2 1 255 0 0"));
        assertEquals("Integer must not be less than 0, found -1", game.localPlayer.messages.get(game.localPlayer.messages.size() - 1));
        assertEquals(List.of(), PostChain.OPEN);

        game.command("/sl module shader crt_filter 2 1 2 2 0.5 0.1");
        // Two ticks let the Time uniform be set more than once, so a value summed tick by tick
        // would differ from the level's m_46467_.
        game.tick(2);
        assertEquals(game.clientLevel.m_46467_(), uniform(chain("crt_scanlines"), "Time"), "the world's time, not a sum of it");
    }

    @Test
    void aPointAheadProjectsToTheMiddleOfTheScreenAndAPointAboveItHigher() throws IOException {
        start();
        game.localPlayer.m_146922_(30);
        game.localPlayer.m_146926_(30);
        game.tick(1);
        // projectionMatrix is a static in RenderSystem. It is set here for the projection and
        // reset in finally so the matrix does not carry over into later tests.
        RenderSystem.projectionMatrix = new Matrix4f().perspective((float) Math.toRadians(70), 854 / 480f, 0.05f, 1000f); // as the game's renderer sets it
        try {
            Vec3 look = game.localPlayer.m_20252_(1f);
            // ahead lies five units along the look vector m_20252_ from m_20299_.
            Vec3 ahead = game.localPlayer.m_20299_(1f).m_82520_(look.f_82479_ * 5, look.f_82480_ * 5, look.f_82481_ * 5);
            Vec2 middle = ShaderScreenUtilities.projectToScreenNormalized(ahead);
            // Both coordinates are rounded to four decimals before the comparison, so float error
            // in the projection does not fail it. A point on the look line lands at the screen's
            // middle, (0.5, 0.5).
            assertEquals(List.of(0.5f, 0.5f), List.of(Math.round(middle.f_82470_ * 1e4f) / 1e4f, Math.round(middle.f_82471_ * 1e4f) / 1e4f));
            Vec2 above = ShaderScreenUtilities.projectToScreenNormalized(ahead.m_82520_(0, 1, 0));
            // Normalized screen y grows downward, so a point one unit higher gets a y between 0
            // and 0.5.
            assertTrue(above.f_82471_ > 0 && above.f_82471_ < 0.5f, "above: " + above.f_82471_);
        } finally {
            RenderSystem.projectionMatrix = new Matrix4f();
        }
    }

    /** The messages of one type the server sent, by player name. */
    private static List<String> sentTo(Class<?> type) {
        // Names come in the order the sends were recorded. A player appears once per message of
        // that type sent to it.
        return SLLCore.PACKET_HANDLER.sentToClients.stream().filter(s -> type.isInstance(s.message())).map(s -> s.player().m_7755_().getString()).toList();
    }

    @Test
    void impactFramesGoThroughTheServerToThePlayersWithinTheRadius() throws IOException {
        start();
        game.addPlayer("Near", 0.5, 0, 0);
        game.addPlayer("Far", 5, 0, 0);
        // The bare command relies on its defaults; Far, at x 5, is left out, so the default radius
        // does not reach it.
        game.command("/sl module shader impact_frame true");
        // The sender, Player, is listed first and is included, as ShaderTargets does when
        // playerAtLook is false.
        assertEquals(List.of("Player", "Near"), sentTo(STCImpactFramePacket.class));
        // The bare command sends in 0, hold 8, out 2, intensity 1, speed 1 and chromatic
        // aberration on.
        assertEquals(new STCImpactFramePacket(0, 8, 2, 1f, 1f, true), SLLCore.PACKET_HANDLER.sentToClients.get(0).message());
        assertNotNull(chain("impact_frame"), "came back to the sender");
        // 12 ticks exceed 0 + 8 + 2 = 10, so the chain has closed by then.
        game.tick(12);
        assertNull(chain("impact_frame"));

        // The command's argument order differs from the packet's. The colors and contrast come
        // first, then the flag, then the times.
        game.command("/sl module shader colored_impact_frame 0 0 64 255 255 200 0.5 false 2 1 2 1 1");
        assertEquals(List.of("Player", "Near"), sentTo(STCColoredImpactFramePacket.class));
        // Index 2 is read because sentToClients still holds the two impact frame packets, to
        // Player and Near, at indices 0 and 1.
        assertEquals(new STCColoredImpactFramePacket(2, 1, 2, 1f, 1f, false, new RGB(0, 0, 64), new RGB(255, 255, 200), 0.5f),
                SLLCore.PACKET_HANDLER.sentToClients.get(2).message());
        PostChain colored = chain("colored_impact_frame");
        game.tick(1);
        // One tick is needed before the chain's Contrast uniform carries the packet's 0.5.
        assertEquals(0.5f, uniform(colored, "Contrast"));
    }

    @Test
    void playerAtLookSendsOnlyToThePlayerLookedAtWithinTheRadius() throws IOException {
        start();
        game.addPlayer("Beside", 1.5, 0, 0);
        game.addPlayer("Ahead", 0, 0, 6); // the sender looks along +Z
        // Only the radius changes between the two calls. At 4, Ahead, placed at z 6, is out of
        // reach; at 8 it gets the packet. Beside is not looked at, and in look mode the sender is
        // not a target.
        ShaderPacketSender.sendImpactFrame(ShaderPacketMethod.PLAYERS, 1, 2, 1, 1f, 1f, 4f, true);
        assertEquals(List.of(), sentTo(STCImpactFramePacket.class));
        ShaderPacketSender.sendImpactFrame(ShaderPacketMethod.PLAYERS, 1, 2, 1, 1f, 1f, 8f, true);
        assertEquals(List.of("Ahead"), sentTo(STCImpactFramePacket.class));
    }

    @Test
    void shaderPacketSenderPlaysLocallyOrThroughTheServerAndFadesOut() throws IOException {
        start();
        // With LOCAL the chain opens on this client and nothing goes through the server. The hold
        // of 100 ticks means any fade seen below comes from the forced out phase.
        ShaderPacketSender.sendColorOverlay(ShaderPacketMethod.LOCAL, 1, 100, 4, 1f, new RGB(255, 0, 0), 10f, false);
        assertEquals(List.of(), SLLCore.PACKET_HANDLER.sentToClients);
        PostChain color = chain("color_overlay");
        game.tick(3);
        // The in time of 1 tick has passed, so after 3 ticks the overlay is holding at full
        // progress.
        assertEquals(1f, uniform(color, "Progress"));
        ShaderPacketSender.sendForceStartOutPhase(ShaderType.COLOR_OVERLAY);
        // The out time of 4 ticks gives 0.75, 0.5 and 0.25. The fourth tick reaches 0 and closes
        // the chain, so run does not record it.
        assertEquals(List.of(0.75f, 0.5f, 0.25f), run(color, "Progress"));

        ShaderPacketSender.sendNoiseOverlay(ShaderPacketMethod.PLAYERS, 20, 1f, 2f, new RGB(0, 255, 0), 10f, false);
        // Only the sender is in the level, so it alone gets the packet back, and the chain opens
        // from that returned packet.
        assertEquals(List.of("Player"), sentTo(STCNoiseOverlayPacket.class));
        assertNotNull(chain("noise_overlay"));

        ShaderPacketSender.sendColorOverlay(ShaderPacketMethod.PLAYERS, 1, 100, 4, 1f, new RGB(0, 0, 255), 10f, false);
        color = chain("color_overlay");
        game.tick(3);
        // A cancel sent straight through sendToServer gives the same 4-tick fade as
        // sendForceStartOutPhase.
        SLLCore.PACKET_HANDLER.sendToServer(new CTSShaderCancelPacket(10f, ShaderType.COLOR_OVERLAY, false));
        assertEquals(List.of(0.75f, 0.5f, 0.25f), run(color, "Progress"));
    }

    private static int processedAt(PostChain chain, RenderLevelStageEvent.Stage stage) {
        // Returns how much chain.processed rose while one RenderLevelStageEvent for stage was
        // posted: 1 if the chain ran at that stage, 0 if not.
        int before = chain.processed;
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), 1f, Minecraft.m_91087_().f_91063_.m_109153_()));
        return chain.processed - before;
    }

    @Test
    void renderStageFollowsOculusAndResizeFollowsTheWindow() throws IOException {
        start();
        game.command("/sl module shader glow 0 30 2 1 0.5 255 0 0");
        PostChain glow = chain("glow_overlay");
        // Without the oculus mod the chain runs after weather and not after the level, whatever
        // the shader pack flag says.
        assertEquals(1, processedAt(glow, RenderLevelStageEvent.Stage.AFTER_WEATHER));
        assertEquals(0, processedAt(glow, RenderLevelStageEvent.Stage.AFTER_LEVEL));
        IrisApi.getInstance().shaderPackInUse = true;
        assertEquals(1, processedAt(glow, RenderLevelStageEvent.Stage.AFTER_WEATHER), "no oculus: the API is not asked");

        Window window = Minecraft.m_91087_().m_91268_();
        window.width = 1280;
        window.height = 720;
        // Changing the window size and ticking does not resize the chain; it keeps 854 until a
        // screen is opened and the game ticks again.
        game.tick(1);
        assertEquals(854, glow.width, "no screen rendered yet");
        Minecraft.m_91087_().m_91152_(new Screen(Component.m_237113_("Pause")) {});
        game.tick(1);
        assertEquals(List.of(1280, 720), List.of(glow.width, glow.height));
        // The window size is put back before stopping, so the second start in this test sees the
        // default 854 by 480.
        window.width = 854;
        window.height = 480;
        game.stop();

        // With oculus loaded, the chain runs after the level while a shader pack is in use, and
        // after weather when none is.
        start("oculus");
        IrisApi.getInstance().shaderPackInUse = true;
        game.command("/sl module shader glow 0 30 2 1 0.5 255 0 0");
        glow = chain("glow_overlay");
        assertEquals(1, processedAt(glow, RenderLevelStageEvent.Stage.AFTER_LEVEL));
        assertEquals(0, processedAt(glow, RenderLevelStageEvent.Stage.AFTER_WEATHER));
        IrisApi.getInstance().shaderPackInUse = false;
        assertEquals(1, processedAt(glow, RenderLevelStageEvent.Stage.AFTER_WEATHER));
        assertEquals(0, processedAt(glow, RenderLevelStageEvent.Stage.AFTER_LEVEL));
    }
}
