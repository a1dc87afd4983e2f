package lannerix.sl.shaders.chains.bicolor;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.chains.ShaderPhase;
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

/**
 * Apply the colors to the screen and modify the RGB values of the screen to create a bicolor effect.
 * It includes IN, HOLD and OUT transition phases (fade in and out).
 */
@OnlyIn(Dist.CLIENT)
public class BiColorOverlay {
    /**
     * Non-null only between a successful trigger and the next clear. BICOLOR hands this chain out,
     * so null here means nothing is drawn.
     */
    private static PostChain colorChain;

    private static RGB shaderColorDark;
    private static RGB shaderColorLight;
    private static float shaderStrength;
    private static float contrastStrength;

    private static int inTime;
    private static int holdTime;
    private static int outTime;
    private static int phaseElapsed;


    /**
     * Phases run IN, HOLD, OUT and then back to IDLE. After a clear, IDLE always goes with a null
     * chain.
     */
    private static ShaderPhase currentPhase = ShaderPhase.IDLE;

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/bicolor_overlay.json");

    /**
     * Triggers the bi-color overlay effect on the screen.
     *
     * @param _in      Fade-in duration in ticks.
     * @param _hold    Hold duration in ticks.
     * @param _out     Fade-out duration in ticks.
     * @param strength Intensity of the overlay (0-1).
     * @param contrast Contrast value for the overlay (0-1).
     * @param colorDark RGB color object representing the dark end of the gradient.
     * @param colorLight RGB color object representing the light end of the gradient.
     */
    public static void triggerBiColorOverlayEffect(int _in, int _hold, int _out, float strength, float contrast, RGB colorDark, RGB colorLight) {
        // Closes any running overlay first, so a new trigger replaces it instead of leaving a
        // second chain open.
        clearBiColorOverlay();
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();

        try {
            colorChain = new PostChain(mc.m_91097_(), mc.m_91098_(),
                    mc.m_91385_(), POST_CHAIN_LOCATION);

            int width = window.m_85441_();
            int height = window.m_85442_();
            colorChain.m_110025_(width, height);

            inTime = Math.max(0, _in);
            holdTime = Math.max(0, _hold);
            outTime = Math.max(0, _out);
            // Strength and contrast are clamped to 0..1. The colors are stored as given.
            shaderStrength = Mth.m_14036_(strength, 0.0f, 1.0f);
            contrastStrength = Mth.m_14036_(contrast, 0.0f, 1.0f);
            shaderColorDark = colorDark;
            shaderColorLight = colorLight;
            phaseElapsed = 0;

            // Zero-length phases are skipped. With all three durations at zero the effect starts
            // in OUT and is cleared on the first update, before any uniform is sent.
            currentPhase = inTime > 0 ? ShaderPhase.IN : (holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT);

        } catch (Exception e) {
            SLMShaders.LOGGER.error("[BiColor Overlay] Failed to initiate BiColorOverlay", e);
            // Closes a chain built before the failure. The phase stays IDLE because it is only set
            // after every earlier step succeeded.
            clearBiColorOverlay();
        }
    }


    /**
     * Only IN and HOLD move to OUT, so a repeat call during OUT does not restart the fade. OUT
     * counts from elapsed 0, so the fade always starts from full progress and lasts outTime ticks.
     */
    public static void forceStartOutPhase() {
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }

    /**
     * Updates the dark gradient edge color during runtime.
     * The new color is applied on the next uniform update.
     *
     * @param tickColor The new RGB color for the edge.
     */
    public static void updateDarkShaderRGB(RGB tickColor){
        // Ignored while no overlay is loaded. A later trigger sets both colors from its own
        // arguments anyway.
        if (colorChain != null) {
            shaderColorDark = tickColor;
        }
    }

    /**
     * Updates the light gradient edge color during runtime.
     * The new color is applied on the next uniform update.
     *
     * @param tickColor The new RGB color for the edge.
     */
    public static void updateLightShaderRGB(RGB tickColor){
        if (colorChain != null) {
            shaderColorLight = tickColor;
        }
    }

    /**
     * Cleanly tears down the color overlay instance, sets phase to IDLE, and deallocates the PostChain.
     */
    public static void clearBiColorOverlay() {
        if (colorChain != null) {
            colorChain.close();
            colorChain = null;
        }

        currentPhase = ShaderPhase.IDLE;
        outTime = holdTime = inTime = phaseElapsed = 0;
        shaderStrength = 0.0f;
    }

    /**
     * Updates all active PostPass uniforms.
     * This method is called via BICOLOR. If the current phase is {@link ShaderPhase#IDLE} or no
     * PostChain is loaded, the method returns immediately. When the OUT phase finishes, the
     * PostChain is cleaned up via {@link #clearBiColorOverlay()}.
     */
    private static void updateUniforms() {
        if (currentPhase == ShaderPhase.IDLE || colorChain == null) {
            return;
        }
        // Incremented before progress is computed, so each call is one tick and IN ends on exactly
        // 1.0. With inTime 4 the values sent are 0.25, 0.5, 0.75 and 1.0.
        phaseElapsed++;
        float progress = 0.0f;

        switch (currentPhase) {
            case IN -> {
                progress = (inTime == 0 ? 1.0f : (float) phaseElapsed / inTime);
                // The tick that reaches inTime still sends its own progress. The next phase starts
                // from elapsed 0 on the following call.
                if (phaseElapsed >= inTime) {
                    currentPhase = holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case HOLD -> {
                progress = 1.0f;

                // A hold of Integer.MAX_VALUE never ends by itself. Only forceStartOutPhase leaves
                // it.
                if (holdTime != Integer.MAX_VALUE) {
                    if (phaseElapsed >= holdTime) {
                        currentPhase = ShaderPhase.OUT;
                        phaseElapsed = 0;
                    }
                }
            }
            case OUT -> {
                // With outTime 4 the values sent are 0.75, 0.5 and 0.25. On the fourth tick the
                // chain is cleared before 0.0 would be sent.
                progress = outTime == 0 ? 0.0f : 1.0f - ((float) phaseElapsed / outTime);
                if (phaseElapsed >= outTime) {
                    clearBiColorOverlay();
                    return;
                }
            }
        }


        // Every pass in the chain gets the same five values.
        for (PostPass pass : colorChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();

            ShaderScreenUtilities.setUniformSafe(effect, "ColorDark", shaderColorDark.asFloatArray());
            ShaderScreenUtilities.setUniformSafe(effect, "ColorLight", shaderColorLight.asFloatArray());
            ShaderScreenUtilities.setUniformSafe(effect, "Intensity", shaderStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Contrast", contrastStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
        }
    }

    /**
     * Each run of the update callback advances the effect by one tick. It stops once
     * clearBiColorOverlay sets IDLE.
     */
    public static final ShaderEventHandler BICOLOR = new ShaderEventHandler(
            () -> colorChain,
            () -> {
                if (currentPhase != ShaderPhase.IDLE) {
                    updateUniforms();
                }
            }
    );

}
