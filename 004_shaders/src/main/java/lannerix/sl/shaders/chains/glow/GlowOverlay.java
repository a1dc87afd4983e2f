/*
 * Runs a colored glow post effect through the idle, in, hold and out phase cycle, kept in static
 * fields so only one glow is active. triggerGlowEffect replaces any previous chain with one built
 * from the glow_overlay definition, stores timings, intensity, threshold and color, and performs
 * the first update at once. Afterwards the GLOW handler supplies the chain and, while not idle,
 * calls updateUniforms. Each call advances one step and writes color, intensity, threshold and
 * progress to every pass. updateGlowColor and forceStartOutPhase change a running effect without
 * rebuilding the chain.
 */
package lannerix.sl.shaders.chains.glow;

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

@OnlyIn(Dist.CLIENT)
public class GlowOverlay {

	private static PostChain glowChain;
	private static RGB shaderColor;
	private static float shaderIntensity, shaderThreshold;
	private static int inTime, holdTime, outTime, phaseElapsed;
	private static ShaderPhase currentPhase = ShaderPhase.IDLE;

	private static final ResourceLocation POST_CHAIN_LOCATION = ResourceLocation.fromNamespaceAndPath(
			"slm_shaders", "shaders/post/glow_overlay.json");

	public static void triggerGlowEffect(int _in, int _hold, int _out, float intensity, float threshold, RGB color) {
		clearGlowOverlay();

		Minecraft mc = Minecraft.m_91087_();
		Window window = mc.m_91268_();

		try {
			glowChain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
			glowChain.m_110025_(window.m_85441_(), window.m_85442_());

			inTime = Math.max(0, _in);
			holdTime = Math.max(0, _hold);
			outTime = Math.max(0, _out);

			shaderIntensity = Mth.m_14036_(intensity, 0.0f, 5.0f);
			shaderThreshold = Mth.m_14036_(threshold, 0.0f, 1.0f);
			shaderColor = color;

			phaseElapsed = 0;
			currentPhase = (inTime > 0) ? ShaderPhase.IN : (holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT);

			// Calling the update here uses up step 0 at trigger time, so the first uniforms are
			// already pushed when the handler first runs.
			updateUniforms();

		} catch (Exception e) {
			SLMShaders.LOGGER.error("[Glow Overlay] Failed to initiate GlowOverlay", e);

			clearGlowOverlay();
		}
	}

	public static void forceStartOutPhase() {
		// Only IN or HOLD is cut short; OUT restarts from progress 1 whatever IN had reached.
		if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
			currentPhase = ShaderPhase.OUT;
			phaseElapsed = 0;
		}
	}

	/**
	 * A color given while no chain exists is dropped; the next trigger supplies its own color
	 * anyway.
	 */
	public static void updateGlowColor(RGB color) {
		if (glowChain != null) {
			shaderColor = color;
		}
	}

	public static void clearGlowOverlay() {
		if (glowChain != null) {
			glowChain.close();
			glowChain = null;
		}

		currentPhase = ShaderPhase.IDLE;
		inTime = holdTime = outTime = phaseElapsed = 0;
		// Color and threshold keep their old values, but a new trigger overwrites both before any
		// update runs.
		shaderIntensity = 0f;
	}

	private static void updateUniforms() {
		if (currentPhase == ShaderPhase.IDLE || glowChain == null)
			return;

		float progress = 0f;

		switch (currentPhase) {
		case IN -> {
			// Progress is computed before the counter grows. With inTime 4, IN sends 0, 0.25, 0.5
			// and 0.75, switching to HOLD on the step that sent 0.75.
			progress = (inTime == 0) ? 1f : (float) phaseElapsed / inTime;

			phaseElapsed++;
			if (phaseElapsed >= inTime) {
				currentPhase = (holdTime > 0) ? ShaderPhase.HOLD : ShaderPhase.OUT;
				phaseElapsed = 0;
			}
		}

		case HOLD -> {
			progress = 1f;

			phaseElapsed++;
			// A hold of Integer.MAX_VALUE never ends by itself; only forceStartOutPhase or a clear
			// leaves it.
			if (holdTime != Integer.MAX_VALUE && phaseElapsed >= holdTime) {
				currentPhase = ShaderPhase.OUT;
				phaseElapsed = 0;
			}
		}

		case OUT -> {
			progress = (outTime == 0) ? 0f : 1f - (float) phaseElapsed / outTime;

			phaseElapsed++;
			// With outTime 5 the values sent are 1, 0.8, 0.6 and 0.4. The step that computes 0.2
			// clears the chain and returns before writing it.
			if (phaseElapsed >= outTime) {
				clearGlowOverlay();
				return;
			}
		}
		}

		for (PostPass pass : glowChain.f_110009_) {
			EffectInstance effect = pass.m_110074_();
			ShaderScreenUtilities.setUniformSafe(effect, "Color", shaderColor.asFloatArray());
			ShaderScreenUtilities.setUniformSafe(effect, "Intensity", shaderIntensity);
			ShaderScreenUtilities.setUniformSafe(effect, "Threshold", shaderThreshold);
			ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
		}
	}

	public static final ShaderEventHandler GLOW = new ShaderEventHandler(
			() -> glowChain,
			() -> {
				if (currentPhase != ShaderPhase.IDLE) {
					updateUniforms();
				}
			}
	);
}
