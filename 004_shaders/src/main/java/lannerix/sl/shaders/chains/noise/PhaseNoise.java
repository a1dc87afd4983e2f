/*
 * Runs a timed, full-screen noise post-processing effect on the client that fades in, holds and
 * fades out. triggerPhaseNoise builds the chain and resets the phase state. The DISTORTION_NOISE
 * handler exposes the chain and calls updateUniforms while not IDLE; each call advances the phase
 * and writes Intensity, Progress and Time into every pass. clearPhaseNoise closes the chain and
 * returns to IDLE. All state is static, so a new trigger replaces any running effect.
 */
package lannerix.sl.shaders.chains.noise;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.chains.ShaderPhase;
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

@OnlyIn(Dist.CLIENT)
public class PhaseNoise {
    private static PostChain distortionChain;
    private static float shaderStrength;

    private static int inTime, holdTime, outTime;
    private static ShaderPhase currentPhase = ShaderPhase.IDLE;
    private static int phaseElapsed;

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/phase_noise.json");

    /**
     * Clearing first closes any chain left from an earlier trigger. Negative durations become
     * zero. The first phase is the first with a nonzero length, falling back to OUT, so with all
     * three at zero the effect is cleared on its first update.
     */
    public static void triggerPhaseNoise(int _in, int _hold, int _out, float _intensity) {
        clearPhaseNoise();

        Minecraft mc = Minecraft.m_91087_();
        try {
            distortionChain = new PostChain(
                    mc.m_91097_(),
                    mc.m_91098_(),
                    mc.m_91385_(),
                    POST_CHAIN_LOCATION
            );
            distortionChain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

            inTime = Math.max(0, _in);
            holdTime = Math.max(0, _hold);
            outTime = Math.max(0, _out);
            shaderStrength = _intensity;

            phaseElapsed = 0;
            currentPhase = inTime > 0 ? ShaderPhase.IN : (holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT);
        } catch (Exception e) {
            SLMShaders.LOGGER.error("[Distortion Noise] Failed to initiate", e);
            clearPhaseNoise();
        }
    }

    public static void clearPhaseNoise() {
        if (distortionChain != null) {
            distortionChain.close();
            distortionChain = null;
        }
        currentPhase = ShaderPhase.IDLE;
        inTime = holdTime = outTime = phaseElapsed = 0;
        shaderStrength = 0f;
    }

    private static void updateUniforms() {
        if (currentPhase == ShaderPhase.IDLE || distortionChain == null) return;

        // The counter moves before progress is computed. With inTime 4, IN gives 0.25, 0.5, 0.75
        // and 1.0, then switches on the fourth update. With outTime 4, OUT gives 0.75, 0.5 and
        // 0.25, and the fourth update clears before uploading.
        phaseElapsed++;
        float progress = 0f;

        switch (currentPhase) {
            case IN -> {
                progress = inTime == 0 ? 1f : (float) phaseElapsed / (float) inTime;
                if (phaseElapsed >= inTime) {
                    currentPhase = holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case HOLD -> {
                progress = 1f;
                // A hold of Integer.MAX_VALUE never ends by itself; only forceStartOutPhase or a
                // clear ends it.
                if (holdTime != Integer.MAX_VALUE && phaseElapsed >= holdTime) {
                    currentPhase = ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case OUT -> {
                progress = outTime == 0 ? 0f : 1f - ((float) phaseElapsed / (float) outTime);
                if (phaseElapsed >= outTime) {
                    clearPhaseNoise();
                    return;
                }
            }
        }

        Minecraft mc = Minecraft.m_91087_();
        // Without a level there is no game time, so nothing is uploaded, though the phase has
        // already advanced.
        if (mc.f_91073_ == null) return;
        float renderTime = mc.f_91073_.m_46467_() + mc.getPartialTick();

        for (PostPass pass : distortionChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Intensity", shaderStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
            ShaderScreenUtilities.setUniformSafe(effect, "Time", renderTime);
        }
    }

    /**
     * Restarts the fade out from its beginning even if IN was only part way; does nothing in OUT
     * or IDLE.
     */
    public static void forceStartOutPhase() {
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }

    public static final ShaderEventHandler DISTORTION_NOISE = new ShaderEventHandler(
            () -> distortionChain,
            () -> { if (currentPhase != ShaderPhase.IDLE) updateUniforms(); }
    );
}
