/*
 * Produces a colored impact-frame flash as a post effect, timed by one elapsed counter against the
 * summed in, hold and out durations. A trigger first starts the radial blur and phase noise
 * effects, and optionally chromatic aberration, all with the same timings. It then builds its own
 * chain from colored_impact_frame inside a task handed to mc.execute. On each call, the
 * COLORED_IMPACT handler samples the rendered scene to derive a gray cap and a smoothed impact
 * threshold. It then writes those, together with the timing, colors and contrast, to every pass
 * and advances the counter until the effect clears itself.
 */
package lannerix.sl.shaders.chains.impact;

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

import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.chains.RadialBlurIn;
import lannerix.sl.shaders.chains.chromatic.ChromaticAberration;
import lannerix.sl.shaders.chains.noise.PhaseNoise;
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

@OnlyIn(Dist.CLIENT)
public class ColoredImpactFrame {
	private static PostChain impactChain;

	private static int ShaderInTime = 0;
	private static int ShaderHoldTime = 0;
	private static int ShaderOutTime = 0;
	private static int ShaderTime = 0;
	private static int elapsed = 0;

	private static float ShaderIntensity = 1F, ShaderSpeed = 1F, ShaderCappedGray = 1.0F;
	private static RGB shaderColorDark, shaderColorLight;
	private static float contrastStrength;

	private static final ResourceLocation POST_CHAIN_LOCATION =
			ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/colored_impact_frame.json");

	private static int width, height;

	public static void triggerColoredImpactFrameEffect(
        int inTime, int holdTime, int outTime, float shaderIntensity, float shaderSpeed,
        RGB colorDark, RGB colorLight, float contrast, boolean useColorAberration) {

		// Chromatic aberration takes the impact intensity as its own strength. The delegate call
		// then moves speed to the last argument of the other overload.
		if (useColorAberration) {
			ChromaticAberration.triggerChromaticAberrationEffect(inTime, holdTime, outTime, shaderIntensity);
		}

		triggerColoredImpactFrameEffect(inTime, holdTime, outTime, shaderIntensity, colorDark, colorLight, contrast, shaderSpeed);
	}

	public static void triggerColoredImpactFrameEffect(
		int inTime, int holdTime, int outTime,
		float shaderIntensity, RGB colorDark, RGB colorLight, float contrast, float shaderSpeed
	) {

        RadialBlurIn.triggerRadialBlurEffect(inTime, holdTime, outTime, 0.15F, 10);
	    PhaseNoise.triggerPhaseNoise(inTime, holdTime, outTime, 0.1F);

		// Clearing here nulls the chain and zeroes the counters right away, so updateUniforms
		// stops using the old chain before the queued task builds the new one.
		ColoredImpactFrame.clearImpactFrame();

		Minecraft mc = Minecraft.m_91087_();
		Window window = mc.m_91268_();

		mc.execute(() -> {
			try {

				// A task queued by an earlier trigger may have built a chain since the clear above.
				if (impactChain != null) impactChain.close();
				impactChain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);

				width = window.m_85441_();
				height = window.m_85442_();

				impactChain.m_110025_(width, height);

				shaderColorDark = colorDark;
				shaderColorLight = colorLight;
				contrastStrength = Mth.m_14036_(contrast, 0.0F, 1.0F);

				ShaderInTime = Math.max(0, inTime);
				ShaderHoldTime = Math.max(0, holdTime);
				ShaderOutTime = Math.max(0, outTime);
				// ShaderTime is the total length in update calls; for example 4 + 2 + 4 gives 10,
				// and the effect clears once elapsed reaches it.
				ShaderTime = ShaderInTime + ShaderHoldTime + ShaderOutTime;
				elapsed = 0;

				ShaderIntensity = shaderIntensity;
				ShaderSpeed = shaderSpeed;

			} catch (Exception e) {
				SLMShaders.LOGGER.error("[Impact Frame] Failed to load Impact Frame shader", e);

				ColoredImpactFrame.clearImpactFrame();
			}
		});
	}

	public static void updateUniforms() {
		if (ColoredImpactFrame.impactChain == null) {
			return;
		}

		float progress;
		// With timings 4, 2 and 4: elapsed 0 to 3 gives 0, 0.25, 0.5 and 0.75; elapsed 4 and 5
		// give 1; elapsed 6 to 9 give 1, 0.75, 0.5 and 0.25.
		if (elapsed < ShaderInTime) {
			progress = (float) elapsed / ShaderInTime;
		} else if (elapsed < ShaderInTime + ShaderHoldTime) {
			progress = 1.0F;
		} else {
			float t = elapsed - (ShaderInTime + ShaderHoldTime);
			progress = 1.0F - (t / ShaderOutTime);
		}

		// These two marks turn the invert on for exactly one call each. With ShaderTime 10 they
		// fall at round(5) = 5 and round(7.5) = 8.
		int point50 = Math.round(ShaderTime * 0.5F);
		int point75 = Math.round(ShaderTime * 0.75F);

		boolean shaderIsInverted = point50 == elapsed || point75 == elapsed;

		for (PostPass pass : ColoredImpactFrame.impactChain.f_110009_) {
			EffectInstance effect = pass.m_110074_();

			ShaderScreenUtilities.setUniformSafe(effect, "Time", progress);
			ShaderScreenUtilities.setUniformSafe(effect, "Intensity", ShaderIntensity);
			ShaderScreenUtilities.setUniformSafe(effect, "Speed", ShaderSpeed);

			// ShaderImpactThreshold and ShaderCappedGray are set by updateCappedGrayscale, which
			// the handler runs just before this method, so both reflect the current frame.
			ShaderScreenUtilities.setUniformSafe(effect, "ImpactThreshold", ColoredImpactFrame.ShaderImpactThreshold);
			ShaderScreenUtilities.setUniformSafe(effect, "ImpactThresholdLerp", 0.05F);

			ShaderScreenUtilities.setUniformSafe(effect, "InvertFactor", shaderIsInverted ? 1.0F : 0.0F);

			ShaderScreenUtilities.setUniformSafe(effect, "CappedGrayscale", ShaderCappedGray);

			ShaderScreenUtilities.setUniformSafe(effect, "ColorDark", shaderColorDark.asFloatArray());
			ShaderScreenUtilities.setUniformSafe(effect, "ColorLight", shaderColorLight.asFloatArray());

			ShaderScreenUtilities.setUniformSafe(effect, "Contrast", contrastStrength);
		}

		// Because the increment comes after the writes, the last call sends elapsed ShaderTime - 1
		// and then closes the chain.
		elapsed++;

		if (elapsed >= ShaderTime) {
			ColoredImpactFrame.clearImpactFrame();
		}
	}

	public static void clearImpactFrame() {
		if (impactChain != null) {
			impactChain.close();
			impactChain = null;
		}
		ShaderTime = ShaderOutTime = ShaderHoldTime = ShaderInTime = elapsed = 0;
		ShaderCappedGray = 0.0F; // Reset cap value
	}

	/**
	 * Reads nine single pixels of the main render target on the CPU and turns them into two shader
	 * inputs. One is the brightest channel seen, used as the gray cap. The other is a
	 * brightness-dependent impact threshold blended with the previous frame's value.
	 */
	private static void updateCappedGrayscale() {
		Minecraft mc = Minecraft.m_91087_();
		RenderTarget target = mc.m_91385_();
		target.m_83956_();

		int w = target.f_83915_;
		int h = target.f_83916_;

		// Couvrir tout l'écran en grille 3x3
		int px = w / 4;
		int py = h / 4;
		// The points sit at interior quarter marks, e.g. x at 480, 960 and 1440 for a width of
		// 1920, so no sample lies on an edge.
		int[] points = {
			px, py,      px * 2, py,      px * 3, py,
			px, py * 2,   px * 2, py * 2,   px * 3, py * 2,
			px, py * 3,   px * 2, py * 3,   px * 3, py * 3
		};

		// Échantillonnage de luminosité maximale
		float maxG = 0.0f;
		float[] pixel = new float[3];
		for (int i = 0; i < points.length; i += 2) {
			GL11.glReadPixels(points[i], points[i+1], 1, 1, GL11.GL_RGB, GL11.GL_FLOAT, pixel);
			float g = Math.max(pixel[0], Math.max(pixel[1], pixel[2]));
			if (g > maxG) maxG = g;
		}
		// The floor of 0.01 keeps the cap above zero even on a fully black frame.
		ShaderCappedGray = Math.max(0.01f, maxG);

		// Calcul de la luminosité moyenne
		float avgBrightness = 0.0f;
		int samples = 0;

		for (int i = 0; i < points.length; i += 2) {
			// The same nine pixels are read a second time for luminance; samples always ends at 9,
			// so the division below never divides by zero.
			GL11.glReadPixels(points[i], points[i+1], 1, 1, GL11.GL_RGB, GL11.GL_FLOAT, pixel);

			// Formule de luminance perceptuelle
			float luminance = 0.299f * pixel[0] + 0.587f * pixel[1] + 0.114f * pixel[2];
			avgBrightness += luminance;
			samples++;
		}

		avgBrightness /= samples;

		// Transformation non-linéaire
		// For example, an average of 0.25 becomes about 0.38.
		float brightnessFactor = (float) Math.pow(avgBrightness, 0.7); // Courbe légèrement compressive

		// The bands meet at their edges (0.2 at 0.1, 0.3 at 0.3, 0.6 at 0.7, 0.7 at 0.9), so the
		// threshold rises continuously from 0.2 to 0.7. For example, a factor of 0.38 gives 0.3 +
		// 0.08 times 0.75 = 0.36.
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

		// Interpolation temporelle
		ShaderImpactThreshold = Mth.m_14179_(0.3f, lastThreshold, ShaderImpactThreshold);
		// Storing the blended value lets the next frame start from it, so a sudden change in
		// brightness reaches the shader over several frames.
		lastThreshold = ShaderImpactThreshold;
	}

		/**
		 * Starts at 0.4, the value the first blend begins from.
		 */
		private static float lastThreshold = 0.4f; // Valeur lissée précédente
		private static float ShaderImpactThreshold = 0.4f; // Seuil lissé transmis au shader

		/**
		 * The grayscale step runs first because updateUniforms sends the cap and threshold it
		 * computes.
		 */
		public static final ShaderEventHandler COLORED_IMPACT = new ShaderEventHandler(
			() -> impactChain,
			() -> {
				updateCappedGrayscale();
				updateUniforms();
			}
		);

}
