/*
 * Runs a timed, full-screen sharpen post-processing effect on the client, with fade-in, hold and
 * fade-out phases kept in static fields. triggerSharpenEffect builds and sizes the chain, clamps
 * the parameters and uploads the first uniforms at once. The SHARPEN handler exposes the chain and
 * keeps calling updateUniforms while not IDLE. forceStartOutPhase jumps to the fade out, and
 * clearSharpenOverlay closes the chain and resets everything, so a new trigger always replaces a
 * running effect.
 */
package lannerix.sl.shaders.chains.sharpen;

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

@OnlyIn(Dist.CLIENT)
public class SharpenOverlay {

    private static PostChain sharpenChain;

    private static float shaderAmount, shaderRadius, shaderThreshold;

    private static int inTime, holdTime, outTime;
    private static ShaderPhase currentPhase = ShaderPhase.IDLE;
    private static int phaseElapsed;

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/sharpen_overlay.json");

    /**
     * Amount is clamped to 0..10, radius to 0.1..8 and threshold to 0..1, and durations below zero
     * become zero. Because updateUniforms runs at the end of this method, the trigger itself uses
     * up the first IN step. With all durations zero the effect starts in OUT, and that same call
     * clears it at once.
     */
    public static void triggerSharpenEffect(int _in, int _hold, int _out, float amount, float radius, float threshold) {
        clearSharpenOverlay();
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();

        try {
            sharpenChain = new PostChain(
                    mc.m_91097_(),
                    mc.m_91098_(),
                    mc.m_91385_(),
                    POST_CHAIN_LOCATION
            );
            sharpenChain.m_110025_(window.m_85441_(), window.m_85442_());

            inTime = Math.max(0, _in);
            holdTime = Math.max(0, _hold);
            outTime = Math.max(0, _out);

            shaderAmount = Mth.m_14036_(amount, 0.0f, 10.0f);
            shaderRadius = Mth.m_14036_(radius, 0.1f, 8.0f);
            shaderThreshold = Mth.m_14036_(threshold, 0.0f, 1.0f);

            phaseElapsed = 0;
            currentPhase = inTime > 0 ? ShaderPhase.IN : (holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT);
            updateUniforms();
        } catch (Exception e) {
            SLMShaders.LOGGER.error("[Sharpen Overlay] Failed to initiate SharpenOverlay", e);
            clearSharpenOverlay();
        }
    }

    public static void forceStartOutPhase() {
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }

    public static void clearSharpenOverlay() {
        if (sharpenChain != null) {
            sharpenChain.close();
            sharpenChain = null;
        }
        currentPhase = ShaderPhase.IDLE;
        inTime = holdTime = outTime = phaseElapsed = 0;
        shaderAmount = shaderRadius = shaderThreshold = 0.0f;
    }

    private static void updateUniforms() {
        if (currentPhase == ShaderPhase.IDLE || sharpenChain == null) return;

        float progress = 0.0f;

        // Unlike PhaseNoise, progress is read before the counter moves. With inTime 4, IN gives 0,
        // 0.25, 0.5 and 0.75 and leaves on the fourth update, so full strength is first reached in
        // HOLD.
        switch (currentPhase) {
            case IN -> {
                progress = inTime == 0 ? 1.0f : (float) phaseElapsed / (float) inTime;
                phaseElapsed++;
                if (phaseElapsed >= inTime) {
                    currentPhase = holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case HOLD -> {
                progress = 1.0f;
                phaseElapsed++;
                // Integer.MAX_VALUE marks an endless hold that only forceStartOutPhase or a clear
                // ends.
                if (holdTime != Integer.MAX_VALUE && phaseElapsed >= holdTime) {
                    currentPhase = ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            case OUT -> {
                // With outTime 4 this gives 1.0, 0.75 and 0.5. The fourth update computes 0.25 but
                // clears and returns before uploading, so 0.5 is the last value the shader sees.
                progress = outTime == 0 ? 0.0f : 1.0f - ((float) phaseElapsed / (float) outTime);
                phaseElapsed++;
                if (phaseElapsed >= outTime) {
                    clearSharpenOverlay();
                    return;
                }
            }
        }

        Minecraft mc = Minecraft.m_91087_();
        // The texel size is recomputed from the window on every update, so a resize is picked up
        // without a new trigger; a width of 1920 gives 1/1920.
        float texelX = 1.0f / mc.m_91268_().m_85441_();
        float texelY = 1.0f / mc.m_91268_().m_85442_();

        for (PostPass pass : sharpenChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Amount", shaderAmount);
            ShaderScreenUtilities.setUniformSafe(effect, "Radius", shaderRadius);
            ShaderScreenUtilities.setUniformSafe(effect, "Threshold", shaderThreshold);
            ShaderScreenUtilities.setUniformSafe(effect, "TexelSize", new float[]{texelX, texelY});
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
        }
    }

    public static final ShaderEventHandler SHARPEN = new ShaderEventHandler(
            () -> sharpenChain,
            () -> { if (currentPhase != ShaderPhase.IDLE) updateUniforms(); }
    );
}
