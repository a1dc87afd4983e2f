/*
 * Drives a timed full-screen color tint through a post-processing chain with a fade-in, hold and
 * fade-out. A trigger builds the chain immediately, clamps the timings and picks the first phase.
 * The COLOR handler's tick callback then advances the phase machine one step per call and uploads
 * color, intensity and progress to every pass. All state is static, so one overlay exists at a
 * time and a new trigger replaces the running one, while forceStartOutPhase and clearColorOverlay
 * cut the effect short.
 */
package lannerix.sl.shaders.chains;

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
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

@OnlyIn(Dist.CLIENT)
public class ColorOverlay {
    private static PostChain colorChain;

    private static RGB shaderColor;
    private static float shaderStrength;

    private static int inTime;
    private static int holdTime;
    private static int outTime;

    private static int phaseElapsed;
    private static ShaderPhase currentPhase = ShaderPhase.IDLE;

    private static final ResourceLocation POST_CHAIN_LOCATION = ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/color_overlay.json");

    public static void triggerColorOverlayEffect(int fadeIn, int hold, int fadeOut, float strength, RGB color) {
        // Closes any running chain first, so a new trigger restarts the effect instead of leaving
        // a second chain alive.
        clearColorOverlay();

        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();

        try {
            colorChain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
            int width = window.m_85441_();
            int height = window.m_85442_();
            colorChain.m_110025_(width, height);

            inTime = Math.max(0, fadeIn);
            holdTime = Math.max(0, hold);
            outTime = Math.max(0, fadeOut);
            shaderStrength = Mth.m_14036_(strength, 0.0f, 1.0f);
            shaderColor = color;

            phaseElapsed = 0;
            // Skips empty phases: fadeIn 0 with hold 5 starts in HOLD, and all three at 0 starts
            // in OUT, which clears on its first tick.
            currentPhase = (inTime > 0) ? ShaderPhase.IN : (holdTime > 0) ? ShaderPhase.HOLD : ShaderPhase.OUT;
        } catch (Exception e) {
            SLMShaders.LOGGER.error("[Color Overlay] Failed to initiate ColorOverlay", e);
            // Leaves the phase IDLE and the chain null, so the tick callback does nothing.
            clearColorOverlay();
        }
    }

    public static void forceStartOutPhase() {
        // Only IN or HOLD are cut to OUT, and an OUT or IDLE effect is left alone. The fade-out
        // then restarts near full progress even if the fade-in had not finished.
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }

    public static final ShaderEventHandler COLOR = new ShaderEventHandler(
            () -> colorChain,
            () -> {
                if (currentPhase != ShaderPhase.IDLE) {
                    updateUniforms();
                }
            });

    public static void updateShaderRGB(RGB tickColor) {
        // Ignored while no chain exists; the next trigger supplies its own color anyway.
        if (colorChain != null) {
            shaderColor = tickColor;
        }
    }

    public static void clearColorOverlay() {
        if (colorChain != null) {
            colorChain.close();
            colorChain = null;
        }

        currentPhase = ShaderPhase.IDLE;
        // shaderColor is kept, but every trigger overwrites it.
        outTime = inTime = holdTime = phaseElapsed = 0;
        shaderStrength = 0.0f;
    }

    private static void updateUniforms() {
        if (currentPhase == ShaderPhase.IDLE || colorChain == null) return;
        // The counter is bumped before progress is computed, so with fadeIn 4 the IN ticks yield
        // 0.25, 0.5, 0.75 and 1.0, and the fourth tick switches phase.
        phaseElapsed++;

        float progress = 0f;
        switch (currentPhase) {
            case IN -> {
                progress = (inTime == 0) ? 1f : (float) phaseElapsed / inTime;
                if (phaseElapsed >= inTime) {
                    currentPhase = (holdTime > 0) ? ShaderPhase.HOLD : ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case HOLD -> {
                progress = 1f;
                // A hold of Integer.MAX_VALUE never ends by itself; only forceStartOutPhase or a
                // clear moves it on.
                if (holdTime != Integer.MAX_VALUE && phaseElapsed >= holdTime) {
                    currentPhase = ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case OUT -> {
                progress = (outTime == 0) ? 0f : 1f - (float) phaseElapsed / outTime;
                // With fadeOut 5, progress runs from 0.8 down to 0.2. On the fifth tick the effect
                // clears and returns before uploading, so 0 is never sent.
                if (phaseElapsed >= outTime) {
                    clearColorOverlay();
                    return;
                }
            }
        }

        for (PostPass pass : colorChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "ColorFilter", shaderColor.asFloatArray());
            ShaderScreenUtilities.setUniformSafe(effect, "Intensity", shaderStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
        }
    }
}
