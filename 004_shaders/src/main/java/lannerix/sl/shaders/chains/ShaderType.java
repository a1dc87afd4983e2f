/*
 * Lists the screen effects and gives callers one way to end any of them early. Each constant
 * forwards forceStartOutPhase to the static method of its own effect class, so a caller needs only
 * the type.
 */
package lannerix.sl.shaders.chains;

import lannerix.sl.shaders.chains.bicolor.BiColorOverlay;
import lannerix.sl.shaders.chains.chromatic.AdvancedChromaticAberration;
import lannerix.sl.shaders.chains.chromatic.ChromaticAberration;
import lannerix.sl.shaders.chains.crt.CRTScanLineFilter;
import lannerix.sl.shaders.chains.glow.GlowOverlay;
import lannerix.sl.shaders.chains.sharpen.SharpenOverlay;

public enum ShaderType
{
    COLOR_OVERLAY
            {
                @Override
                public void forceStartOutPhase()
                {
                    ColorOverlay.forceStartOutPhase();
                }
            },
    
    /**
     * The body is empty, so forcing the out phase does nothing for this constant.
     */
    IMPACT_FRAME
            {
                @Override
                public void forceStartOutPhase()
                {
                }
            },
    
    /**
     * The body is empty here too, so calling it leaves this effect untouched.
     */
    NOISE_OVERLAY
            {
                @Override
                public void forceStartOutPhase()
                {
                }
            },
    
    /**
     * The two radial blur constants route to separate classes, so ending one leaves the other
     * running.
     */
    RADIAL_BLUR_IN
            {
                @Override
                public void forceStartOutPhase()
                {
                    RadialBlurIn.forceStartOutPhase();
                }
            },
    
    RADIAL_BLUR_OUT
            {
                @Override
                public void forceStartOutPhase()
                {
                    RadialBlurOut.forceStartOutPhase();
                }
            },
    
    CHROMATIC_ABERRATION
            {
                @Override
                public void forceStartOutPhase()
                {
                    ChromaticAberration.forceStartOutPhase();
                }
            },
    
    ADVANCED_CHROMATIC_ABERRATION
            {
                @Override
                public void forceStartOutPhase()
                {
                    AdvancedChromaticAberration.forceStartOutPhase();
                }
            },
    
    BI_COLOR_OVERLAY
            {
                @Override
                public void forceStartOutPhase()
                {
                    BiColorOverlay.forceStartOutPhase();
                }
            },
    
    CRT_FILTER
            {
                @Override
                public void forceStartOutPhase()
                {
                    CRTScanLineFilter.forceStartOutPhase();
                }
            },
    
    GLOW
            {
                @Override
                public void forceStartOutPhase()
                {
                    GlowOverlay.forceStartOutPhase();
                }
            },
    
    SHARPEN
            {
                @Override
                public void forceStartOutPhase()
                {
                    SharpenOverlay.forceStartOutPhase();
                }
            };
    
    /**
     * Abstract, so every new constant must supply a body. It may be empty, as for IMPACT_FRAME and
     * NOISE_OVERLAY.
     */
    public abstract void forceStartOutPhase();
}
