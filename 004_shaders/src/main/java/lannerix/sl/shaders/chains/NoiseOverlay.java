/*
 * Shows a colored noise overlay through a post-processing chain that fades out over a given number
 * of ticks. triggerNoiseEffect clears any running overlay and queues the chain's creation and
 * parameters with mc.execute. The NOISE callback then counts the remaining ticks down, derives
 * intensity from them and uploads the uniforms, clearing the overlay when the count hits zero.
 */
package lannerix.sl.shaders.chains;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

@OnlyIn(Dist.CLIENT)
public class NoiseOverlay {
    private static PostChain noiseChain;
    /**
     * Remaining ticks; at 0 or below, the tick callback skips all work.
     */
    private static int ShaderTime;
    private static float ShaderIntensity;
    private static float ShaderScale;
    private static RGB ShaderColor;

    public static final ResourceLocation POST_CHAIN_LOCATION = ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/noise_overlay.json");
    private static int width;
    private static int height;
    private static int previousWidth, previousHeight;

    public static final ShaderEventHandler NOISE = new ShaderEventHandler(
            () -> noiseChain,
            () -> {
                if (ShaderTime > 0) {
                    ShaderTime--;
                    // Intensity follows the remaining count: 20 ticks left becomes 19, giving 19 /
                    // 40 = 0.475, and counts above 40 give values over 1.
                    ShaderIntensity = ShaderTime / 40F;
                    updateUniforms();
                    if (ShaderTime <= 0) {
                        // The clear comes after the final upload, so the last frame is sent with
                        // intensity 0.
                        clearNoiseOverlay();
                    }
                }
            });

    public static void triggerNoiseEffect(int shaderTime, float shaderIntensity, float shaderScale, RGB shaderRGB) {
        clearNoiseOverlay();
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();

        mc.execute(() -> {
            try {
                // A task queued by an earlier trigger may have built a chain since the clear above.
                if (noiseChain != null) noiseChain.close();
                noiseChain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
                width = window.m_85441_();
                previousWidth = width;
                height = window.m_85442_();
                previousHeight = height;
                noiseChain.m_110025_(width, height);

                // Not clamped; the callback acts only while this value is above 0.
                ShaderTime = shaderTime;
                ShaderIntensity = shaderIntensity;
                ShaderScale = shaderScale;
                ShaderColor = shaderRGB;
            } catch (Exception e) {
                SLMShaders.LOGGER.error("[Noise Overlay] Failed to load Noise Overlay shader", e);
                clearNoiseOverlay();
            }
        });
    }

    public static void clearNoiseOverlay() {
        if (noiseChain != null) {
            noiseChain.close();
            noiseChain = null;
        }
        ShaderTime = 0;
        ShaderIntensity = 0.0f;
        // The color resets to black, while ShaderScale is left unchanged; the next trigger
        // overwrites both.
        ShaderColor = new RGB(0,0,0);
    }

    public static void updateUniforms() {
        Minecraft mc = Minecraft.m_91087_();
        // Returns early when f_91073_ is null or the chain is gone, before f_91073_ is read for
        // the Time uniform.
        if (mc.f_91073_ == null) return;
        if (noiseChain == null) return;
        float time = mc.f_91073_.m_46467_();

        for (PostPass pass : noiseChain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Time", time);
            ShaderScreenUtilities.setUniformSafe(effect, "Intensity", ShaderIntensity);
            ShaderScreenUtilities.setUniformSafe(effect, "Scale", ShaderScale);
            ShaderScreenUtilities.setUniformSafe(effect, "ColorFilter", ShaderColor.asFloatArray());
            // FocalUV is fixed at the centre of the 0 to 1 UV range.
            ShaderScreenUtilities.setUniformSafe(effect, "FocalUV", new float[]{0.5f, 0.5f});
        }
    }
}
