package lannerix.sl.shaders.chains.chromatic;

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

/**
 * {@code AdvancedChromaticAberration} manages a screen-space post-processing effect
 * that simulates lens chromatic aberration (color fringing).
 */
@OnlyIn(Dist.CLIENT)
public class AdvancedChromaticAberration {
    /**
     * Non-null only while the effect runs. ADVANCED_CHROMATIC exposes it, and it is nulled on
     * clear.
     */
    private static PostChain chromaticChain;

    private static float shaderStrength;
    private static float radius;

    private static int inTime;
    private static int holdTime;
    private static int outTime;
    private static int phaseElapsed;

    private static ShaderPhase currentPhase = ShaderPhase.IDLE;

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/advanced_chromatic_aberration.json");


    /**
     * Triggers the advanced chromatic aberration effect.
     * The effect will progress through IN, HOLD, and OUT phases based on the durations provided.
     *
     * @param _in Duration of the fade-in "IN" phase in ticks.
     * @param _hold Duration of the sustained "HOLD" phase in ticks.
     * @param _out Duration of the fade-out "OUT" phase in ticks.
     * @param _intensity Intensity of the effect.
     * @param _radius The radial threshold where the aberration begins.
     */
    public static void triggerAdvancedChromaticAberration(int _in, int _hold, int _out, float _intensity, float _radius) {
        // Closes any running instance, so a retrigger restarts from the new durations rather than
        // opening a second chain.
        clearAdvancedChromaticAberration();

        Minecraft mc = Minecraft.m_91087_();
        try {
            chromaticChain = new PostChain(
                    mc.m_91097_(),
                    mc.m_91098_(),
                    mc.m_91385_(),
                    POST_CHAIN_LOCATION
            );

            chromaticChain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

            inTime = Math.max(0, _in);
            holdTime = Math.max(0, _hold);
            outTime = Math.max(0, _out);
            // Intensity and radius are passed to the shader unclamped. Only the durations are
            // floored at 0.
            shaderStrength = _intensity;
            radius = _radius;
            phaseElapsed = 0;

            // Zero-length phases are skipped. If all durations are zero, the first update clears
            // the effect before any uniform is set.
            currentPhase = inTime > 0 ? ShaderPhase.IN : (holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT);

        } catch (Exception e) {
            SLMShaders.LOGGER.error("[Advanced - Chromatic Aberration] Failed to initiate", e);
            // Releases a chain built before the failure. The phase stays IDLE because it is
            // assigned last.
            clearAdvancedChromaticAberration();
        }
    }

    /**
     * Immediately terminates the effect, releases the shader resources, and resets state variables.
     * Called automatically when the OUT phase finishes or an error occurs during initiation.
     */
    public static void clearAdvancedChromaticAberration() {
        if (chromaticChain != null) {
            chromaticChain.close();
            chromaticChain = null;
        }
        currentPhase = ShaderPhase.IDLE;
        outTime = holdTime = inTime = phaseElapsed = 0;
        shaderStrength = 0.0f;
    }

    /**
     * Updates the shader uniforms based on the current effect phase and elapsed time.
     * Manages state transitions between IN, HOLD, and OUT phases.
     */
    private static void updateUniforms() {
        if (currentPhase == ShaderPhase.IDLE || chromaticChain == null) return;

        // Counted before use, so with inTime 2 IN sends 0.5 and then 1.0.
        phaseElapsed++;
        float progress = 0.0f;

        switch (currentPhase) {
            case IN -> {
                progress = (inTime == 0 ? 1.0f : (float) phaseElapsed / inTime);
                if (phaseElapsed >= inTime) {
                    currentPhase = holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case HOLD -> {
                progress = 1.0f;

                // Integer.MAX_VALUE keeps HOLD until forceStartOutPhase is called.
                if (holdTime != Integer.MAX_VALUE && phaseElapsed >= holdTime) {
                    currentPhase = ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case OUT -> {
                progress = (outTime == 0 ? 0.0f : 1.0f - ((float) phaseElapsed / outTime));
                // The final OUT tick clears instead of sending 0. With outTime 2 only 0.5 is sent.
                if (phaseElapsed >= outTime) {
                    clearAdvancedChromaticAberration();
                    return;
                }
            }
        }

        for (PostPass pass : chromaticChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Intensity", shaderStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
            ShaderScreenUtilities.setUniformSafe(effect, "Radius", radius);
        }
    }

    /**
     * Only IN and HOLD switch to OUT. Calls while in OUT or IDLE change nothing.
     */
    public static void forceStartOutPhase() {
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }

    /**
     * Advances one tick per run while not IDLE.
     */
    public static final ShaderEventHandler ADVANCED_CHROMATIC = new ShaderEventHandler(
            () -> chromaticChain,
            () -> {
                if (currentPhase != ShaderPhase.IDLE) updateUniforms();
            }
    );
}
