/*
 * Runs a timed chromatic aberration screen effect: the trigger builds a PostChain from the bundled
 * JSON, stores the durations and strength, and picks the first phase. Each update call adds one to
 * phaseElapsed, moves the effect from IN to HOLD to OUT, and sends Intensity and Progress to every
 * pass. All state is static and shared, so a new trigger first clears any running effect. The
 * CHROMATIC handler exposes the chain and runs the update only while the phase is not IDLE.
 */
package lannerix.sl.shaders.chains.chromatic;

import com.mojang.blaze3d.platform.Window;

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
 * Basic chromatic aberration screen effect with IN, HOLD and OUT phases.
 */
@OnlyIn(Dist.CLIENT)
public class ChromaticAberration {

    private static PostChain chromaticChain;

    private static float shaderStrength;

    private static int inTime;
    private static int holdTime;
    private static int outTime;
    private static int phaseElapsed;

    private static ShaderPhase currentPhase = ShaderPhase.IDLE;

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/chromatic_aberration.json");

    /**
     * Negative durations are clamped to zero, while strength is stored as given, without clamping.
     */
    public static void triggerChromaticAberrationEffect(int _in, int _hold, int _out, float strength) {
        // Closes any earlier chain before a new one is built, so only one chain is held at a time.
        clearChromaticAberration();
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();

        try {
            chromaticChain = new PostChain(mc.m_91097_(), mc.m_91098_(),
                    mc.m_91385_(), POST_CHAIN_LOCATION);

            int width = window.m_85441_();
            int height = window.m_85442_();
            chromaticChain.m_110025_(width, height);

            inTime = Math.max(0, _in);
            holdTime = Math.max(0, _hold);
            outTime = Math.max(0, _out);
            shaderStrength = strength;
            phaseElapsed = 0;

            // Zero-length phases are skipped at the start; if all three are zero it starts in OUT,
            // and the first update clears it because phaseElapsed 1 >= 0.
            currentPhase = inTime > 0 ? ShaderPhase.IN : (holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT);

        } catch (Exception e) {
            SLMShaders.LOGGER.error("[Chromatic Aberration] Failed to initiate", e);
            // After a failed build the effect is left IDLE with no chain.
            clearChromaticAberration();
        }
    }

    /**
     * Only IN or HOLD can be cut short, and the counter restarts so OUT plays its full length.
     */
    public static void forceStartOutPhase() {
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }


    public static void clearChromaticAberration() {
        if (chromaticChain != null) {
            chromaticChain.close();
            chromaticChain = null;
        }

        currentPhase = ShaderPhase.IDLE;
        outTime = holdTime = inTime = phaseElapsed = 0;
        shaderStrength = 0.0f;
    }

    private static void updateUniforms() {
        if (currentPhase == ShaderPhase.IDLE || chromaticChain == null) {
            return;
        }

        // The counter rises before progress is computed, so for inTime 4 the IN values are 0.25,
        // 0.5, 0.75, 1.0, and the fourth update switches phase.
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

                // A hold of Integer.MAX_VALUE never ends by itself; only forceStartOutPhase or a
                // clear stops it.
                if (holdTime != Integer.MAX_VALUE && phaseElapsed >= holdTime) {
                    currentPhase = ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case OUT -> {
                // For outTime 4, progress goes 0.75, 0.5, 0.25, and on the fourth update the
                // effect is cleared with no uniforms sent.
                progress = outTime == 0 ? 0.0f : 1.0f - ((float) phaseElapsed / outTime);
                if (phaseElapsed >= outTime) {
                    clearChromaticAberration();
                    return;
                }
            }
        }

        // Runs after the phase switch, so the update that changes phase still sends the progress
        // of the phase it just finished.
        for (PostPass pass : chromaticChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Intensity", shaderStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
        }
    }

    public static final ShaderEventHandler CHROMATIC = new ShaderEventHandler(
            () -> chromaticChain,
            () -> {
                if (currentPhase != ShaderPhase.IDLE) updateUniforms();
            }
    );
}
