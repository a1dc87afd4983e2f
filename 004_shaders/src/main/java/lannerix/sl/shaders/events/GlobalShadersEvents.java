/*
 * Forwards Forge client events to every shader effect's ShaderEventHandler. Each of the three
 * subscribers walks the fixed HANDLERS list in order and passes the event on. All effect logic
 * lives in the handlers, and this class keeps no state of its own.
 */
package lannerix.sl.shaders.events;

import java.util.List;

import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.chains.ColorOverlay;
import lannerix.sl.shaders.chains.ImpactFrame;
import lannerix.sl.shaders.chains.NoiseOverlay;
import lannerix.sl.shaders.chains.RadialBlurIn;
import lannerix.sl.shaders.chains.RadialBlurOut;
import lannerix.sl.shaders.chains.bicolor.BiColorOverlay;
import lannerix.sl.shaders.chains.blur.FocusBlur;
import lannerix.sl.shaders.chains.chromatic.AdvancedChromaticAberration;
import lannerix.sl.shaders.chains.chromatic.ChromaticAberration;
import lannerix.sl.shaders.chains.crt.CRTScanLineFilter;
import lannerix.sl.shaders.chains.glow.GlowOverlay;
import lannerix.sl.shaders.chains.impact.ColoredImpactFrame;
import lannerix.sl.shaders.chains.noise.PhaseNoise;
import lannerix.sl.shaders.chains.sharpen.SharpenOverlay;
import lannerix.sl.shaders.utilities.ShaderEventHandler;

public class GlobalShadersEvents {

    /**
     * An immutable list: an effect whose handler is missing here never receives tick, render or
     * resize calls, and list order is the call order for each event.
     */
    private static final List<ShaderEventHandler> HANDLERS = List.of(
            ColorOverlay.COLOR,
            NoiseOverlay.NOISE,
            RadialBlurIn.BLUR_IN,
            RadialBlurOut.BLUR_OUT,
            ImpactFrame.IMPACT,
            ColoredImpactFrame.COLORED_IMPACT,
            ChromaticAberration.CHROMATIC,
            AdvancedChromaticAberration.ADVANCED_CHROMATIC,
            FocusBlur.FOCUS_BLUR,
            PhaseNoise.DISTORTION_NOISE,
            BiColorOverlay.BICOLOR,
            CRTScanLineFilter.CRT_FILTER,
            GlowOverlay.GLOW,
            SharpenOverlay.SHARPEN
    );

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire at both START and END of a tick; keeping only END makes each
        // handler step once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        HANDLERS.forEach(ShaderEventHandler::onClientTick);
    }

    @SubscribeEvent
    public static void onRender(RenderLevelStageEvent event) {
        // Forwarded for every render stage, so any stage filtering is left to the individual
        // handlers.
        HANDLERS.forEach(shaderEventHandler -> shaderEventHandler.onRender(event));
    }

    @SubscribeEvent
    public static void onResize(ScreenEvent.Render.Post event) {
        // Runs after every screen render rather than on a window resize event, so handlers get
        // this call once per rendered screen frame.
        HANDLERS.forEach(ShaderEventHandler::onResize);
    }
}
