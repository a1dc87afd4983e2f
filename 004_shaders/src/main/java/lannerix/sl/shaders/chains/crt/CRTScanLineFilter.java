/*
 * Runs a timed screen post effect over a single static PostChain, moving through idle, fade-in,
 * hold and fade-out phases. triggerCRTFilterEffect closes any previous chain, builds a new one
 * from the crt_scanlines post definition, and stores the timings and tuning values. The CRT_FILTER
 * handler is given a supplier for that chain and an update action. While the effect is not idle,
 * that action runs updateUniforms, which advances the phase counter one step per call and writes
 * the uniforms into every pass. All state is static, so only one scan-line effect exists at a
 * time.
 */
package lannerix.sl.shaders.chains.crt;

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
public class CRTScanLineFilter {

	private static PostChain crtChain;
	private static float LineWidth, DarkFactor, Distortion, shaderTime;
	private static int inTime, holdTime, outTime, phaseElapsed;
	private static ShaderPhase currentPhase = ShaderPhase.IDLE;

	private static final ResourceLocation POST_CHAIN_LOCATION = ResourceLocation.fromNamespaceAndPath(
			"slm_shaders", "shaders/post/crt_scanlines.json");

	public static void triggerCRTFilterEffect(int _in, int _hold, int _out, float lineWidth, float darkFactor, float distortion) {
		
		// Clearing first closes the previous chain, so a retrigger restarts the effect instead of
		// leaving a second chain open.
		clearCRTScanFilter();

		Minecraft mc = Minecraft.m_91087_();
		Window window = mc.m_91268_();

		try {
			crtChain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
			
			int width = window.m_85441_();
			int height = window.m_85442_();
			crtChain.m_110025_(width, height);
			
			// Negative durations become 0, and a zero-length phase is skipped by the phase choice
			// below or by the transitions in updateUniforms.
			inTime = Math.max(0, _in);
			holdTime = Math.max(0, _hold);
			outTime = Math.max(0, _out);

			LineWidth = Mth.m_14036_(lineWidth, 0.1f, 8f);
			DarkFactor = Mth.m_14036_(darkFactor, 0.5f, 1f);
			Distortion = Mth.m_14036_(distortion, 0f, 0.25f);

			phaseElapsed = 0;

			// With in and hold both 0, the effect starts directly in OUT; for example (0, 0, 10)
			// sends progress 0.9 on its first step.
			currentPhase = inTime > 0 ? ShaderPhase.IN : (holdTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT);

		} catch (Exception e) {
			SLMShaders.LOGGER.error("[CRT Filter] Failed to initiate CRT Scan Lines Filter", e);

			// On failure everything is reset to idle, so the handler's supplier returns null
			// rather than a partly built chain.
			clearCRTScanFilter();
		}
	}

	/**
	 * Only a running IN or HOLD is cut short. OUT restarts its own counter, so progress jumps to
	 * about 1 even if IN had barely begun.
	 */
	public static void forceStartOutPhase() {
		if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD) {
			currentPhase = ShaderPhase.OUT;
			phaseElapsed = 0;
		}
	}

	public static void clearCRTScanFilter() {
		if (crtChain != null) {
			crtChain.close();
			crtChain = null;
		}
		currentPhase = ShaderPhase.IDLE;
		inTime = holdTime = outTime = phaseElapsed = 0;
		DarkFactor = LineWidth = Distortion = 0f;
	}

	private static void updateUniforms() {
		if (currentPhase == ShaderPhase.IDLE || crtChain == null) {
			return;
		}

		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null) {
			return;
		}

		// The counter grows before progress is computed. With inTime 4, IN sends 0.25, 0.5, 0.75
		// and 1, switching phase on the step that reaches 1.
		phaseElapsed++;
		float progress = 0f;
		
		shaderTime = (float) mc.f_91073_.m_46467_();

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
			// A hold of Integer.MAX_VALUE never ends by itself; only forceStartOutPhase or a clear
			// leaves it.
			if (holdTime != Integer.MAX_VALUE && phaseElapsed >= holdTime) {
				currentPhase = ShaderPhase.OUT;
				phaseElapsed = 0;
			}
		}

		case OUT -> {
			progress = (outTime == 0) ? 0f : 1f - (float) phaseElapsed / outTime;
			// On the final OUT step the chain is closed and the method returns before the loop, so
			// progress 0 is never written. With outTime 5, the last values sent run from 0.8 down
			// to 0.2.
			if (phaseElapsed >= outTime) {
				clearCRTScanFilter();
				return;
			}
		}
		}

		for (PostPass pass : crtChain.f_110009_) {
			EffectInstance effect = pass.m_110074_();
			ShaderScreenUtilities.setUniformSafe(effect, "LineWidth", LineWidth);
			ShaderScreenUtilities.setUniformSafe(effect, "DarkFactor", DarkFactor);
			ShaderScreenUtilities.setUniformSafe(effect, "Distortion", Distortion);
			ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
			ShaderScreenUtilities.setUniformSafe(effect, "Time", shaderTime);
		}
	}

	public static final ShaderEventHandler CRT_FILTER = new ShaderEventHandler(
			() -> crtChain,
			() -> {
				if (currentPhase != ShaderPhase.IDLE) {
					updateUniforms();
				}
			}
	);
}
