package lannerix.sl.shaders.chains.blur;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.chains.ShaderPhase;
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

/**
 * Provides a circular focus blur shader effect.
 *
 * <p>This effect blurs the entire screen while keeping a defined central region sharp.
 * The blur strength increases gradually outward based on distance from the center.</p>
 *
 * <p>It includes IN, HOLD, and OUT transition phases for smooth fading.</p>
 */
@OnlyIn(Dist.CLIENT)
public class FocusBlur {

    /**
     * Assigned only inside the task queued by triggerFocusBlurEffect, so it stays null until that
     * task runs.
     */
    private static PostChain focusBlurChain;

    private static float ShaderStrength;
    private static float radius;
    private static float fallOff;
    private static float maxBlur;
    private static int ShaderSample;

    private static int ShaderInTime;
    private static int ShaderHoldTime;
    private static int ShaderOutTime;

    private static int phaseElapsed;

    private static ShaderPhase currentPhase = ShaderPhase.IDLE;

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/focus_blur.json");

    /**
     * Triggers the circular focus blur effect on the screen.
     *
     * @param inTime        Fade-in duration in ticks.
     * @param holdTime      Hold duration in ticks.
     * @param outTime       Fade-out duration in ticks.
     * @param shaderStrength Intensity of the blur effect.
     * @param _radius       Radius of the clear central region.
     * @param _fallOff      Controls how quickly blur increases outward from the edge of the radius.
     * @param _maxBlur      Maximum blur amount at the screen edges.
     */
    public static void triggerFocusBlurEffect(int inTime, int holdTime, int outTime, float shaderStrength, float _radius, float _fallOff, float _maxBlur) {
        // Runs immediately, while the new chain is built later. In the gap the effect is IDLE, so
        // updates and forceStartOutPhase do nothing.
        clearFocusBlur();

        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();

        // Chain creation and all parameter setup are deferred to mc.execute. phaseElapsed is not
        // set in the task; it relies on the clear above having zeroed it.
        mc.execute(() -> {
            try {
                // A task queued by an earlier trigger may have built a chain since the clear above.
                if (focusBlurChain != null) focusBlurChain.close();
                focusBlurChain = new PostChain(
                        mc.m_91097_(),
                        mc.m_91098_(),
                        mc.m_91385_(),
                        POST_CHAIN_LOCATION
                );

                int width = window.m_85441_();
                int height = window.m_85442_();
                focusBlurChain.m_110025_(width, height);

                ShaderInTime = Math.max(0, inTime);
                ShaderHoldTime = Math.max(0, holdTime);
                ShaderOutTime = Math.max(0, outTime);
                // Only strength is clamped to 0..1. Radius, fallOff and maxBlur reach the shader
                // as given.
                ShaderStrength = Mth.m_14036_(shaderStrength, 0.0f, 1.0f);
                radius = _radius;
                fallOff = _fallOff;
                maxBlur = _maxBlur;

                // Zero-length phases are skipped. With all durations at zero, the first update
                // clears the effect without sending any uniforms.
                currentPhase = ShaderInTime > 0
                        ? ShaderPhase.IN
                        : (ShaderHoldTime > 0
                        ? ShaderPhase.HOLD
                        : ShaderPhase.OUT);

            } catch (Exception e) {
                SLMShaders.LOGGER.error("[Focus Blur] Failed to load Radial Blur-In shader", e);
                clearFocusBlur();
            }
        });
    }

    /**
     * Does nothing while IDLE, including before the queued trigger task has run. It also does not
     * restart a fade already in OUT.
     */
    public static void forceStartOutPhase() {
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }

    /**
     * Cleans up the current blur chain and resets shader state.
     */
    public static void clearFocusBlur() {
        if (focusBlurChain != null) {
            focusBlurChain.close();
            focusBlurChain = null;
        }

        currentPhase = ShaderPhase.IDLE;
        ShaderOutTime = ShaderHoldTime = ShaderInTime = phaseElapsed = 0;
        ShaderStrength = 0.0f;
    }

    /**
     * Updates shader uniforms for each post-process pass and advances the current phase.
     */
    public static void updateUniforms() {
        if (currentPhase == ShaderPhase.IDLE || focusBlurChain == null) {
            return;
        }

        // One call is one tick. With ShaderInTime 5 the IN values are 0.2, 0.4, 0.6, 0.8 and 1.0.
        phaseElapsed++;
        float progress = 0.0f;

        switch (currentPhase) {
            case IN -> {
                progress = (ShaderInTime == 0) ? 1.0f : (float) phaseElapsed / ShaderInTime;
                if (phaseElapsed >= ShaderInTime) {
                    currentPhase = ShaderHoldTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case HOLD -> {
                progress = 1.0f;
                // A hold of Integer.MAX_VALUE lasts until forceStartOutPhase is called.
                if (ShaderHoldTime != Integer.MAX_VALUE && phaseElapsed >= ShaderHoldTime) {
                    currentPhase = ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case OUT -> {
                progress = (ShaderOutTime == 0) ? 0.0f : 1.0f - ((float) phaseElapsed / ShaderOutTime);
                // The last OUT value sent is 1 / ShaderOutTime, because the final tick clears
                // before sending.
                if (phaseElapsed >= ShaderOutTime) {
                    clearFocusBlur();
                    return;
                }
            }
        }

        for (PostPass pass : focusBlurChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Strength", ShaderStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
            ShaderScreenUtilities.setUniformSafe(effect, "Radius", radius);
            ShaderScreenUtilities.setUniformSafe(effect, "FallOff", fallOff);
            ShaderScreenUtilities.setUniformSafe(effect, "MaxBlur", maxBlur);
            // The focus is fixed at the middle of the screen, (0.5, 0.5).
            ShaderScreenUtilities.setUniformSafe(effect, "FocalUV", new float[]{0.5F, 0.5F});
        }
    }

    /**
     * Advances the effect one tick per run while it is not IDLE.
     */
    public static final ShaderEventHandler FOCUS_BLUR = new ShaderEventHandler(
            () -> focusBlurChain,
            () -> {
                if (currentPhase != ShaderPhase.IDLE) updateUniforms();
            }
    );
}
