/*
 * Plays a timed radial blur through the radial_blur_out.json post chain. It uses the same phase
 * machine as the blur-in effect but keeps its own static state, so both can run at once. A trigger
 * clears the old effect and queues loading on the client's event loop, where the chain is built
 * and the timings are set. Each call of the BLUR_OUT handler's update callback then steps through
 * IN, HOLD and OUT and pushes uniforms to every pass.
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

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.utilities.ShaderEventHandler;
import lannerix.sl.shaders.utilities.ShaderScreenUtilities;

@OnlyIn(Dist.CLIENT)
public class RadialBlurOut
{
    
    /**
     * Null when idle. The BLUR_OUT handler reads this field each time it asks, so a newly built
     * chain is picked up with no re-registration.
     */
    private static PostChain radialBlurChain;
    
    private static float ShaderStrength = 0.0f;
    private static int ShaderSample = 0;
    
    private static int ShaderInTime = 0;
    private static int ShaderHoldTime = 0;
    private static int ShaderOutTime = 0;
    
    /**
     * Counts update calls spent in the current phase, and starts again from 0 on each change.
     */
    private static int phaseElapsed = 0;
    
    private static ShaderPhase currentPhase = ShaderPhase.IDLE;
    
    private static final ResourceLocation POST_CHAIN_LOCATION =
            ResourceLocation.fromNamespaceAndPath("slm_shaders", "shaders/post/radial_blur_out.json");
    
    /**
     * Window size the chain was created at, with the previous pair set to the same values.
     */
    private static int width;
    private static int height;
    
    private static int previousWidth;
    private static int previousHeight;
    
    
    /**
     * Times are counted in update calls and raised to 0 if negative. The values apply only once
     * the queued task runs.
     */
    public static void triggerRadialBlurEffect(
            int inTime,
            int holdTime,
            int outTime,
            float shaderStrength,
            int shaderSample)
    {
        // Clearing now stops the old effect straight away, whatever happens to the load.
        clearRadialBlur();
        
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();
        
        mc.execute(() -> {
            try
            {
                // A task queued by an earlier trigger may have built a chain since the clear above.
                if (radialBlurChain != null) radialBlurChain.close();
                radialBlurChain = new PostChain(
                        mc.m_91097_(),
                        mc.m_91098_(),
                        mc.m_91385_(),
                        POST_CHAIN_LOCATION
                );
                
                width = window.m_85441_();
                previousWidth = width;
                height = window.m_85442_();
                previousHeight = height;
                
                radialBlurChain.m_110025_(width, height);
                
                ShaderInTime = Math.max(0, inTime);
                ShaderHoldTime = Math.max(0, holdTime);
                ShaderOutTime = Math.max(0, outTime);
                
                ShaderStrength = Mth.m_14036_(shaderStrength, 0.0f, 1.0f);
                ShaderSample = shaderSample;
                
                // The first non-zero stage is chosen: 0/0/6 starts in OUT, and 0/3/6 starts in
                // HOLD.
                currentPhase = ShaderInTime > 0
                        ? ShaderPhase.IN
                        : ShaderHoldTime > 0
                        ? ShaderPhase.HOLD
                        : ShaderPhase.OUT;
            }
            catch (Exception e)
            {
                // The failure is logged with the exception, and the task then ends.
                SLMShaders.LOGGER.error(
                        "[Radial Blur-Out] Failed to load Radial Blur-Out shader",
                        e);
            }
        });
    }
    
    
    /**
     * This has an effect only during IN or HOLD. A second call made during OUT changes nothing, so
     * the fade keeps its place.
     */
    public static void forceStartOutPhase()
    {
        if (currentPhase == ShaderPhase.IN || currentPhase == ShaderPhase.HOLD)
        {
            currentPhase = ShaderPhase.OUT;
            phaseElapsed = 0;
        }
    }
    
    public static void clearRadialBlur()
    {
        if (radialBlurChain != null)
        {
            radialBlurChain.close();
            radialBlurChain = null;
        }
        
        currentPhase = ShaderPhase.IDLE;
        
        ShaderOutTime = ShaderHoldTime = ShaderInTime = 0;
        phaseElapsed = 0;
        ShaderStrength = 0.0f;
    }
    
    
    /**
     * Called once per update, this moves the phase forward and writes uniforms. It does nothing
     * while idle or until the chain exists.
     */
    public static void updateUniforms()
    {
        if (currentPhase == ShaderPhase.IDLE || radialBlurChain == null)
            return;
        
        phaseElapsed++;
        
        float progress = 0.0f;
        
        switch (currentPhase)
        {
            case IN ->
            {
                // inTime 2 gives 0.5, then 1.0, and then moves on. Division by zero cannot happen,
                // because zero is tested first.
                progress = ShaderInTime == 0 ? 1.0f : phaseElapsed / (float) ShaderInTime;
                
                if (phaseElapsed >= ShaderInTime)
                {
                    currentPhase = ShaderHoldTime > 0 ? ShaderPhase.HOLD : ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            
            case HOLD ->
            {
                progress = 1.0f;
                
                // A hold of Integer.MAX_VALUE never times out, so only forceStartOutPhase can
                // leave it.
                if (ShaderHoldTime != Integer.MAX_VALUE && phaseElapsed >= ShaderHoldTime)
                {
                    currentPhase = ShaderPhase.OUT;
                    phaseElapsed = 0;
                }
            }
            
            case OUT ->
            {
                // outTime 2 gives 0.5 on the first call. The second call clears everything and
                // skips the uniform writes.
                progress = ShaderOutTime == 0 ? 0.0f : 1.0f - (phaseElapsed / (float) ShaderOutTime);
                
                if (phaseElapsed >= ShaderOutTime)
                {
                    clearRadialBlur();
                    return;
                }
            }
            
        }
        
        // Each pass receives identical values, with the focus fixed at UV (0.5, 0.5).
        for (PostPass pass : radialBlurChain.f_110009_)
        {
            EffectInstance effect = pass.m_110074_();
            ShaderScreenUtilities.setUniformSafe(effect, "Strength", ShaderStrength);
            ShaderScreenUtilities.setUniformSafe(effect, "Samples", ShaderSample);
            ShaderScreenUtilities.setUniformSafe(effect, "Progress", progress);
            ShaderScreenUtilities.setUniformSafe(effect, "FocalUV", new float[]{.5f, .5f});
        }
    }
    
    
    /**
     * This is registered like BLUR_IN, but it is tied to this class's own chain and phase.
     */
    public static final ShaderEventHandler BLUR_OUT = new ShaderEventHandler(
            () -> radialBlurChain,
            () -> {
                if (currentPhase != ShaderPhase.IDLE)
                {
                    updateUniforms();
                }
            }
    );
    
}
