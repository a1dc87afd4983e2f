/*
 * Plays a timed impact-frame flash as a post-processing chain alongside companion effects. Each
 * trigger also starts RadialBlurIn and PhaseNoise with the same timings, and optionally
 * ChromaticAberration. The chain is built in a task queued with mc.execute, so the effect stays
 * cleared and inactive until that task runs. Per tick, the IMPACT callback first samples the
 * screen to derive a grayscale cap and a smoothed threshold. updateUniforms then uploads a
 * progress curve, those brightness values and a one-tick inversion flash, and clears the effect
 * once the total duration has elapsed.
 */
package lannerix.sl.shaders.chains;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.chains.chromatic.ChromaticAberration;
import lannerix.sl.shaders.chains.noise.PhaseNoise;
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

@OnlyIn(Dist.CLIENT)
public class ImpactFrame {
    private static PostChain impactChain;
    /**
     * Phase lengths are in ticks and clamped to at least 0; ShaderTime is their sum and marks when
     * the effect ends.
     */
    private static int ShaderInTime;
    private static int ShaderHoldTime;
    private static int ShaderOutTime;
    private static int ShaderTime;
    private static int elapsed;
    private static float ShaderIntensity = 1.0f;
    private static float ShaderSpeed = 1.0f;
    private static float ShaderCappedGray = 1.0f;

    private static final ResourceLocation POST_CHAIN_LOCATION = ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/impact_frame.json");
    private static int width, height;

    public static void triggerImpactFrameEffect(int inTime, int holdTime, int outTime, float shaderIntensity, float shaderSpeed, boolean useColorAberration) {
        if (useColorAberration) {
            // Chromatic aberration reuses the impact's timings and takes its intensity as
            // strength; clearImpactFrame does not stop it.
            ChromaticAberration.triggerChromaticAberrationEffect(inTime, holdTime, outTime, shaderIntensity);
        }
        triggerImpactFrameEffect(inTime, holdTime, outTime, shaderIntensity, shaderSpeed);
    }

    public static void triggerImpactFrameEffect(int inTime, int holdTime, int outTime, float shaderIntensity, float shaderSpeed) {
        // The companion effects start before the clear below, which resets only this class's
        // state.
        RadialBlurIn.triggerRadialBlurEffect(inTime, holdTime, outTime, 0.15f, 10);
        PhaseNoise.triggerPhaseNoise(inTime, holdTime, outTime, 0.1f);
        clearImpactFrame();
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();
        // Chain creation and timing setup are queued, so impactChain stays null from the clear
        // above until the task runs.
        mc.execute(() -> {
            try {
                // A task queued by an earlier trigger may have built a chain since the clear above.
                if (impactChain != null) impactChain.close();
                impactChain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
                width = window.m_85441_();
                height = window.m_85442_();
                impactChain.m_110025_(width, height);

                ShaderInTime = Math.max(0, inTime);
                ShaderHoldTime = Math.max(0, holdTime);
                ShaderOutTime = Math.max(0, outTime);
                ShaderTime = ShaderInTime + ShaderHoldTime + ShaderOutTime;
                elapsed = 0;
                ShaderIntensity = shaderIntensity;
                ShaderSpeed = shaderSpeed;
            } catch (Exception e) {
                SLMShaders.LOGGER.error("[Impact Frame] Failed to load Impact Frame shader", e);
                clearImpactFrame();
            }
        });
    }

    public static final ShaderEventHandler IMPACT = new ShaderEventHandler(
            () -> impactChain,
            () -> {
                // Sampling runs first so that the uniforms uploaded this tick use the fresh cap
                // and threshold.
                updateCappedGrayscale();
                updateUniforms();
            });

    public static void updateUniforms() {
        if (impactChain == null) return;
        float progress;
        // Progress example with in 4, hold 2 and out 4: elapsed 0 to 3 give 0, 0.25, 0.5 and 0.75;
        // elapsed 4 and 5 give 1; elapsed 6 to 9 give 1, 0.75, 0.5 and 0.25. An in time of 0 skips
        // this branch, so it is never divided by.
        if (elapsed < ShaderInTime) {
            progress = elapsed / (float) ShaderInTime;
        } else if (elapsed < ShaderInTime + ShaderHoldTime) {
            progress = 1.0f;
        } else {
            float t = (elapsed - (ShaderInTime + ShaderHoldTime));
            progress = 1.0f - (t / ShaderOutTime);
        }
        // Math.round rounds halves up, so with ShaderTime 10 the inversions land on elapsed 5 and
        // 8, each lasting a single tick.
        int point50 = Math.round(ShaderTime * 0.5f);
        int point75 = Math.round(ShaderTime * 0.75f);
        boolean shaderIsInverted = point50 == elapsed || point75 == elapsed;

        for (PostPass pass : impactChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Time", progress);
            ShaderScreenUtilities.setUniformSafe(effect, "Intensity", ShaderIntensity);
            ShaderScreenUtilities.setUniformSafe(effect, "Speed", ShaderSpeed);
            ShaderScreenUtilities.setUniformSafe(effect, "ImpactThreshold", ShaderImpactThreshold);
            ShaderScreenUtilities.setUniformSafe(effect, "ImpactThresholdLerp", 0.05f);
            ShaderScreenUtilities.setUniformSafe(effect, "InvertFactor", (shaderIsInverted) ? 1.0F : 0.0F);
            ShaderScreenUtilities.setUniformSafe(effect, "CappedGrayscale", ShaderCappedGray);
        }

        // elapsed is advanced after the upload, so elapsed 0 is rendered first. The chain is
        // cleared on the tick that reaches ShaderTime, with no further upload.
        elapsed++;
        if (elapsed >= ShaderTime) {
            clearImpactFrame();
        }
    }

    public static void clearImpactFrame() {
        if (impactChain != null) {
            impactChain.close();
            impactChain = null;
        }
        ShaderTime = ShaderOutTime = ShaderHoldTime = ShaderInTime = elapsed = 0;
        // ShaderImpactThreshold and lastThreshold are not reset here, so their smoothing carries
        // over into the next effect.
        ShaderCappedGray = 0.f;
    }

    /**
     * The threshold starts at 0.4 and is recomputed each tick; lastThreshold keeps the previous
     * result for the smoothing step.
     */
    private static float ShaderImpactThreshold = 0.4f;
    private static float lastThreshold = 0.4f;

    // Samples a 3x3 grid of the main target to derive the grayscale cap and a smoothed impact threshold
    private static void updateCappedGrayscale() {
        Minecraft mc = Minecraft.m_91087_();
        RenderTarget target = mc.m_91385_();
        target.m_83956_();

        int w = target.f_83915_;
        int h = target.f_83916_;

        // The sample points sit at a quarter, half and three quarters of each axis, giving nine
        // x,y pairs. glReadPixels counts y from the bottom, but the grid is symmetric, so this
        // changes nothing.
        int px = w / 4, py = h / 4;
        int[] points = {
                px,     py, px * 2,     py, px * 3,     py,
                px,     py * 2, px * 2,     py * 2, px * 3,     py * 2,
                px,     py * 3, px * 2,     py * 3, px * 3,     py * 3
        };

        float[] pixel = new float[3];
        float maxG = 0.0f;
        for (int i = 0; i < points.length; i += 2) {
            GL11.glReadPixels(points[i], points[i + 1], 1, 1, GL11.GL_RGB, GL11.GL_FLOAT, pixel);
            // For each pixel the brightest channel counts, and the cap is the largest value over
            // the nine points, floored at 0.01.
            float g = Math.max(pixel[0], Math.max(pixel[1], pixel[2]));
            if (g > maxG) maxG = g;
        }
        ShaderCappedGray = Math.max(0.01f, maxG);

        float avgBrightness = 0.0f;
        int samples = 0;
        for (int i = 0; i < points.length; i += 2) {
            GL11.glReadPixels(points[i], points[i + 1], 1, 1, GL11.GL_RGB, GL11.GL_FLOAT, pixel);
            // These are the BT.601 luma weights; the nine luminance values are averaged below.
            float luminance = 0.299f * pixel[0] + 0.587f * pixel[1] + 0.114f * pixel[2];
            avgBrightness += luminance;
            samples++;
        }
        avgBrightness /= samples;

        // The 0.7 exponent lifts dark values: an average of 0.25 gives about 0.38.
        float brightnessFactor = (float) Math.pow(avgBrightness, 0.7);

        // The ranges meet at their boundaries (0.2 at 0.1, 0.3 at 0.3, 0.6 at 0.7, 0.7 at 0.9), so
        // the threshold stays between 0.2 and 0.7. For example, 0.38 maps to 0.3 + 0.08 * 0.75 =
        // 0.36.
        if (brightnessFactor < 0.1f) {
            ShaderImpactThreshold = 0.2f;
        } else if (brightnessFactor < 0.3f) {
            ShaderImpactThreshold = 0.2f + (brightnessFactor - 0.1f) * 0.5f;
        } else if (brightnessFactor < 0.7f) {
            ShaderImpactThreshold = 0.3f + (brightnessFactor - 0.3f) * 0.75f;
        } else if (brightnessFactor < 0.9f) {
            ShaderImpactThreshold = 0.6f + (brightnessFactor - 0.7f) * 0.5f;
        } else {
            ShaderImpactThreshold = 0.7f;
        }

        // Passes 0.3, lastThreshold and the new value to Mth.m_14179_ and stores the result back
        // as lastThreshold, so each tick's threshold depends on the previous one.
        ShaderImpactThreshold = Mth.m_14179_(0.3f, lastThreshold, ShaderImpactThreshold);
        lastThreshold = ShaderImpactThreshold;
    }
}
