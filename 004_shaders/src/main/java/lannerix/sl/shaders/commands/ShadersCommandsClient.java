/*
 * Builds a client-side Brigadier command tree under "sl module shader", where each effect's leaf
 * parses timings, strengths and colours and then starts a screen shader effect.
 * registerCommandEvent hands the event's dispatcher to registerClient, which attaches the subtree
 * returned by registerShaderCommands. That method chains one builder per effect, and each builder
 * is a linear path of required arguments ending in an executes lambda. Each lambda reads its
 * arguments back by the exact names used on that path and passes them to a private trigger method.
 * That method either calls a static trigger on an effect class or, for the two impact frame
 * commands, sends a packet to the server through SLLCore.PACKET_HANDLER. The class keeps no state,
 * and every trigger method returns 1 as the command result.
 */
package lannerix.sl.shaders.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.chains.ColorOverlay;
import lannerix.sl.shaders.chains.NoiseOverlay;
import lannerix.sl.shaders.chains.RadialBlurIn;
import lannerix.sl.shaders.chains.RadialBlurOut;
import lannerix.sl.shaders.chains.bicolor.BiColorOverlay;
import lannerix.sl.shaders.chains.blur.FocusBlur;
import lannerix.sl.shaders.chains.chromatic.AdvancedChromaticAberration;
import lannerix.sl.shaders.chains.chromatic.ChromaticAberration;
import lannerix.sl.shaders.chains.crt.CRTScanLineFilter;
import lannerix.sl.shaders.chains.glow.GlowOverlay;
import lannerix.sl.shaders.chains.noise.PhaseNoise;
import lannerix.sl.shaders.chains.sharpen.SharpenOverlay;
import lannerix.sl.shaders.network.CTSColoredImpactFramePacket;
import lannerix.sl.shaders.network.CTSImpactFramePacket;

/**
 * ShadersCommandsClient
 * <p>
 * Side: CLIENT
 * <p>
 * This class is responsible for client-side command registration for shader-related effects.
 * It handles events and creates commands to trigger various shader effects in the game.
 */
@OnlyIn(Dist.CLIENT)
public class ShadersCommandsClient {

    /**
     * This method is called when the game registers client commands.
     * 
     * <p>
     * Side: CLIENT
     * 
     * @param event The event object for client command registration
     */
    @SubscribeEvent
    public static void registerCommandEvent(RegisterClientCommandsEvent event) {
        // Forge calls this when client commands are being registered. The tree is built inside
        // this call from the dispatcher the event supplies, so nothing is cached in this class
        // between firings.
        registerClient(event.getDispatcher());
    }

    /**
     * Registers the shader commands on the client side.
     * 
     * <p>
     * Side: CLIENT
     * 
     * @param dispatcher The command dispatcher used to register the commands
     */
    public static void registerClient(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier checks a node's requirement before offering its children, so the single check
        // cs.m_6761_(2) on the root gates every shader command at once. A source that fails it can
        // neither see nor run any of them. Full commands read "sl module shader <effect>
        // <arguments...>", for example "sl module shader radial_blur_in 5 20 5 0.8 16".
        dispatcher.register(
            Commands.m_82127_("sl")
                .requires(cs -> cs.m_6761_(2))
                .then(
                    Commands.m_82127_("module")
                        .then(
                            registerShaderCommands()
                        )
                )
        );
    }


    /**
     * Pass-through for the radial_blur_in leaf: it forwards the parsed values unchanged to
     * RadialBlurIn. Brigadier takes the returned 1 as the result of one successful run.
     */
    private static int triggerRadialBlurIn(int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderStrength, int shaderSample) {
        RadialBlurIn.triggerRadialBlurEffect(shaderInTime, shaderHoldTime, shaderOutTime, shaderStrength, shaderSample);
        return 1;
    }
    /**
     * Same argument list and bounds as triggerRadialBlurIn, but it drives RadialBlurOut instead.
     * The two commands differ only in which class receives the values.
     */
    private static int triggerRadialBlurOut(int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderStrength, int shaderSample) {
        RadialBlurOut.triggerRadialBlurEffect(shaderInTime, shaderHoldTime, shaderOutTime, shaderStrength, shaderSample);
        return 1;
    }
    /**
     * Takes one duration, not the in, hold and out triple that most effects here use. The colour
     * arrives already packed into an RGB by the caller.
     */
    private static int triggerNoiseOverlay(int shaderTime, float shaderIntensity, float shaderScale, RGB colorRGB) {
        NoiseOverlay.triggerNoiseEffect(shaderTime, shaderIntensity, shaderScale, colorRGB);
        return 1;
    }
    /**
     * Forwards the in, hold and out durations, the intensity and the colour to ColorOverlay in the
     * same order the command parsed them.
     */
    private static int triggerColorOverlay(int shaderInTime, int shaderHoldTime, int shaderOutTime, float ShaderIntensity, RGB colorRGB) {
        ColorOverlay.triggerColorOverlayEffect(shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity, colorRGB);
        return 1;
    }
    /**
     * Nothing is rendered locally here, unlike the direct effect triggers above; the values are
     * packed into a CTSImpactFramePacket and sent to the server. The constructor puts a fixed 1f
     * first and a fixed false between speed and useAberration. Both constants are the same in the
     * two impact frame packets built in this class.
     */
    private static int triggerImpactFrame(int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderSpeed, boolean useAberration) {
        SLLCore.PACKET_HANDLER.sendToServer(new CTSImpactFramePacket(1f, shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderSpeed, false, useAberration));
        return 1;
        
    }
    /**
     * Short form, used when the command ends right after useAberration. It sends fixed timings: in
     * 0, hold 8, out 2, with intensity 1 and speed 1. So "impact_frame true" produces the same
     * packet as "impact_frame true 0 8 2 1 1".
     */
    private static int triggerImpactFrame(boolean useAberration) {
        SLLCore.PACKET_HANDLER.sendToServer(new CTSImpactFramePacket(1f, 0, 8, 2, 1f, 1f, false, useAberration));
        return 1;
    }
    /**
     * Forwards the three durations and the intensity to ChromaticAberration. This is the simplest
     * timed effect in the class, with no extra shaping parameter.
     */
    private static int triggerChromaticAberration(int shaderInTime, int shaderHoldTime, int shaderOutTime, float ShaderIntensity) {
        ChromaticAberration.triggerChromaticAberrationEffect(shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity);
        return 1;
    }
    /**
     * Same as triggerChromaticAberration plus a radius, passed last to
     * AdvancedChromaticAberration.
     */
    private static int triggerAdvancedChromaticAberration(int shaderInTime, int shaderHoldTime, int shaderOutTime, float ShaderIntensity, float radius) {
        AdvancedChromaticAberration.triggerAdvancedChromaticAberration(shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity, radius);
        return 1;
    }
    /**
     * Serves the focus_blur command and calls FocusBlur, even though this helper is named
     * triggerFocalBlur. Radius, fallOff and maxBlur follow the intensity in the same order the
     * command parses them.
     */
    private static int triggerFocalBlur(int shaderInTime, int shaderHoldTime, int shaderOutTime, float ShaderIntensity, float radius, float fallOff, float maxBlur) {
        FocusBlur.triggerFocusBlurEffect(shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity, radius, fallOff, maxBlur);
        return 1;
    }
    /**
     * Serves the phase_noise command and calls PhaseNoise. Its builder is
     * registerNoiseDistortionCommand, so three different names lead to one effect.
     */
    private static int triggerDistortionNoise(int shaderInTime, int shaderHoldTime, int shaderOutTime, float ShaderIntensity) {
        PhaseNoise.triggerPhaseNoise(shaderInTime, shaderHoldTime, shaderOutTime, ShaderIntensity);
        return 1;
    }


    /**
     * Each then call adds one effect subtree as a child of the shader node. The literal names are
     * all distinct, so each becomes its own branch. If a name were repeated, Brigadier would merge
     * the new children into the existing branch rather than add another. A new effect becomes
     * reachable only once its builder is chained here; writing the builder method alone registers
     * nothing.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerShaderCommands() {
        return Commands.m_82127_("shader")
            .then(
                registerRadialBlurInCommand()
            )
            .then(
                registerRadialBlurOutCommand()
            ).then(
                registerNoiseOverlayCommand()
            ).then(
                registerColorOverlayCommand()
            ).then(
                registerImpactFrameCommands()
            ).then(
                registerChromaticAberrationCommand()
            ).then(
                registerAdvancedChromaticAberrationCommand()
            ).then(
                registerFocusBlurCommand()
            ).then(
                registerNoiseDistortionCommand()
            ).then(
                registerBiColorCommand()
            ).then(
                registerCRTFilterCommand()
            ).then(
                registerGlowOverlayCommand()
            ).then(
                registerSharpenCommand()
            ).then(
                registerColoredImpactFrameCommands()
            )
            ;
    }

    /**
     * Builds the path radial_blur_in TimeIn TimeHold TimeOut strength sample. Only the innermost
     * node has executes, so all five arguments are required, and a shorter input is reported as
     * incomplete. The times start at 0, strength at 0f and sample at 1, and no upper limits are
     * set. So "5 20 5 0.8 16" parses, while a sample of 0 is rejected before the lambda runs.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurInCommand() {
        return Commands.m_82127_("radial_blur_in")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("strength", FloatArgumentType.floatArg(0f))
                                        .then(
                                            Commands.m_82129_("sample", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    // Getter names must match the builder names exactly,
                                                    // including case. An unknown name makes Brigadier
                                                    // throw IllegalArgumentException when the command
                                                    // runs, not when it is registered.
                                                    int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                    int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                    int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                    float strength = FloatArgumentType.getFloat(ctx, "strength");
                                                    int sample = IntegerArgumentType.getInteger(ctx, "sample");
                                                    // The lambda's return value becomes the command's
                                                    // result, so it passes on the 1 from the trigger
                                                    // method.
                                                    return triggerRadialBlurIn(timeIn, timeHold, timeOut, strength, sample);
                                                })
                                        )
                                    )
                            )
                        )  
            );
    }
    /**
     * Same shape and bounds as the radial_blur_in path, under the literal radial_blur_out. A
     * change to one usually needs the same change in the other.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerRadialBlurOutCommand() {
        return Commands.m_82127_("radial_blur_out")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                        .then(
                            Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("strength", FloatArgumentType.floatArg(0f))
                                .then(
                                    Commands.m_82129_("sample", IntegerArgumentType.integer(1))
                                    .executes(ctx -> {
                                        int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                        int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                        int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                        float strength = FloatArgumentType.getFloat(ctx, "strength");
                                        int sample = IntegerArgumentType.getInteger(ctx, "sample");
                                        // Reads the same five names as the radial_blur_in lambda;
                                        // those names are scoped to this path, so the two never
                                        // clash.
                                        return triggerRadialBlurOut(timeIn, timeHold, timeOut, strength, sample);
                                    })
                                )
                            )
                        )
                    )   
            );
    }

    /**
     * Builds noise_overlay time intensity scale r g b. Scale has a minimum of 1f, so 0.5 is
     * rejected while 1 or higher passes. Each colour channel accepts any int from 0 upward,
     * because only a lower bound is set here. For example, "noise_overlay 40 0.3 2 255 255 255"
     * parses with scale 2.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseOverlayCommand() {
        return Commands.m_82127_("noise_overlay")
            .then(
                Commands.m_82129_("time", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
                            .then(
                                Commands.m_82129_("scale", FloatArgumentType.floatArg(1f))
                                    .then(
                                        Commands.m_82129_("r", IntegerArgumentType.integer(0))
                                            .then(
                                                Commands.m_82129_("g", IntegerArgumentType.integer(0))
                                                    .then(
                                                        Commands.m_82129_("b", IntegerArgumentType.integer(0))
                                                            .executes(ctx -> {
                                                                int time = IntegerArgumentType.getInteger(ctx, "time");
                                                                float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                float scale = FloatArgumentType.getFloat(ctx, "scale");
                                                                int r = IntegerArgumentType.getInteger(ctx, "r");
                                                                int g = IntegerArgumentType.getInteger(ctx, "g");
                                                                int b = IntegerArgumentType.getInteger(ctx, "b");
                                                                // The three channels are packed into one RGB in r,
                                                                // g, b order, which is the order they are typed,
                                                                // before being handed on.
                                                                return triggerNoiseOverlay(time, intensity, scale, new RGB(r, g, b));
                                                            })
                                                )
                                            )
                                        )
                                    )
                            )
                                
            );
    }
    /**
     * Builds color_overlay TimeIn TimeHold TimeOut intensity r g b, all seven required and all
     * with lower bounds of 0. For example, "color_overlay 10 40 10 0.5 255 0 0" passes intensity
     * 0.5 with channels 255, 0, 0.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColorOverlayCommand() {
        return Commands.m_82127_("color_overlay")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
                                            .then(
                                                Commands.m_82129_("r", IntegerArgumentType.integer(0))
                                                    .then(
                                                        Commands.m_82129_("g", IntegerArgumentType.integer(0))
                                                            .then(
                                                                Commands.m_82129_("b", IntegerArgumentType.integer(0))
                                                                    .executes(ctx -> {
                                                                        int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                        int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                        int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                        float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                        int r = IntegerArgumentType.getInteger(ctx, "r");
                                                                        int g = IntegerArgumentType.getInteger(ctx, "g");
                                                                        int b = IntegerArgumentType.getInteger(ctx, "b");
                                                                        // A new RGB is created on every run from the three
                                                                        // channel values read just above.
                                                                        return triggerColorOverlay(timeIn, timeHold, timeOut, intensity, new RGB(r, g, b));
                                                                    })
                                                            )
                                                        )
                                                    )
                                                )
                                            )
                                    )
            );

    }
    /**
     * Has two executable nodes. Because executes sits on the useAberration node, the command is
     * already complete after just the boolean. The nested then adds a longer form that also takes
     * TimeIn, TimeHold, TimeOut, intensity and speed. Speed has a minimum of 0.5f while
     * intensity's minimum is 0f, so "impact_frame false 0 8 2 1 0.2" fails to parse.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerImpactFrameCommands() {
        return Commands.m_82127_("impact_frame")
            .then(
                Commands.m_82129_("useAberration", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                        // Calls the boolean-only overload, which fills in the fixed default
                        // timings.
                        return triggerImpactFrame(aberration);
                    })
                    .then(
                        Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                            .then(
                                                Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
                                                    .then(
                                                        Commands.m_82129_("speed", FloatArgumentType.floatArg(0.5f))
                                                            .executes(ctx -> {
                                                                // The long form keeps the typed order in, hold, out
                                                                // for the three times.
                                                                int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                float speed = FloatArgumentType.getFloat(ctx, "speed");
                                                                // useAberration was parsed first, at the branching
                                                                // node, but every argument on the matched path stays
                                                                // in the context, so it can be read last here.
                                                                boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                                                                return triggerImpactFrame(timeIn, timeHold, timeOut, intensity, speed, aberration);
                                                            })
                                                    )
                                                )
                                            )
                                    )
                    )
            );
    }
    /**
     * Builds chromatic_aberration TimeIn TimeHold TimeOut intensity. There is no short form: all
     * four values must be given.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerChromaticAberrationCommand() {
        return Commands.m_82127_("chromatic_aberration")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
                                            .executes(ctx -> {
                                                int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                return triggerChromaticAberration(timeIn, timeHold, timeOut, intensity);
                                            })
                                    )
                            )
                    )
            );
    }
    /**
     * Same path as chromatic_aberration with one more required float, radius, which starts at 0f
     * and has no upper limit.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerAdvancedChromaticAberrationCommand() {
        return Commands.m_82127_("advanced_chromatic_aberration")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
                                            .then(
                                                Commands.m_82129_("radius", FloatArgumentType.floatArg(0f))
                                                    .executes(ctx -> {
                                                        int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                        int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                        int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                        float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                        float radius = FloatArgumentType.getFloat(ctx, "radius");
                                                        // Radius is passed after intensity, matching the
                                                        // parameter order of
                                                        // triggerAdvancedChromaticAberration.
                                                        return triggerAdvancedChromaticAberration(timeIn, timeHold, timeOut, intensity, radius);
                                                    })
                                            )
                                        )
                            )
                    )
            );
    }
    /**
     * Builds focus_blur with seven required arguments: three times, then intensity, radius,
     * fallOff and maxBlur. Each float starts at 0f. For example, "focus_blur 5 60 5 1 0.2 0.1 4"
     * passes radius 0.2, fallOff 0.1 and maxBlur 4.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerFocusBlurCommand() {
        return Commands.m_82127_("focus_blur")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
                                            .then(
                                                Commands.m_82129_("radius", FloatArgumentType.floatArg(0f))
                                                    .then(
                                                        Commands.m_82129_("fallOff", FloatArgumentType.floatArg(0f))
                                                        .then(
                                                            Commands.m_82129_("maxBlur", FloatArgumentType.floatArg(0f))
                                                            .executes(ctx -> {
                                                                int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                                                float radius = FloatArgumentType.getFloat(ctx, "radius");
                                                                float fallOff = FloatArgumentType.getFloat(ctx, "fallOff");
                                                                float maxBlur = FloatArgumentType.getFloat(ctx, "maxBlur");
                                                                // The helper called is triggerFocalBlur, not a
                                                                // focus-named method, so search for that name when
                                                                // tracing this command.
                                                                return triggerFocalBlur(timeIn, timeHold, timeOut, intensity, radius, fallOff, maxBlur);
                                                            })
                                                        )
                                                    )
                                            )
                                    )
                            )
                    )
            );
    }

    /**
     * The literal is phase_noise even though this builder is named registerNoiseDistortionCommand.
     * It takes the three times and one intensity, all required.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerNoiseDistortionCommand() {
        return Commands.m_82127_("phase_noise")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("intensity", FloatArgumentType.floatArg(0f))
                                        .executes(ctx -> {
                                            int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                            int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                            int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                            float intensity = FloatArgumentType.getFloat(ctx, "intensity");
                                            // Routes through triggerDistortionNoise, which calls
                                            // PhaseNoise.
                                            return triggerDistortionNoise(timeIn, timeHold, timeOut, intensity);
                                        })
                                    )
                            )
                    )
            );
    }

    /**
     * Builds bicolor_overlay with eleven required arguments: three times, Intensity, Contrast,
     * then the dark R, G, B triple followed by the light triple. Names here are capitalised,
     * unlike the lower-case intensity in other commands, and the getters below must follow that
     * spelling. For example, "bicolor_overlay 5 40 5 1 1.5 0 0 64 255 220 160" gives a dark colour
     * of 0, 0, 64 and a light colour of 255, 220, 160.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerBiColorCommand() {
        return Commands.m_82127_("bicolor_overlay")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0f))
                                            .then(
                                                Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0f))
                                                    .then(
                                                        Commands.m_82129_("R-Dark", IntegerArgumentType.integer(0))
                                                            .then(
                                                                Commands.m_82129_("G-Dark", IntegerArgumentType.integer(0))
                                                                    .then(
                                                                        Commands.m_82129_("B-Dark", IntegerArgumentType.integer(0))
                                                                            .then(
                                                                                Commands.m_82129_("R-Light", IntegerArgumentType.integer(0))
                                                                                    .then(
                                                                                        Commands.m_82129_("G-Light", IntegerArgumentType.integer(0))
                                                                                            .then(
                                                                                                Commands.m_82129_("B-Light", IntegerArgumentType.integer(0))
                                                                                                    .executes(ctx -> {
                                                                                                        int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                                                        int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                                                        int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                                                        float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                                                                        float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
                                                                                                        // The 1-suffixed locals hold the dark channels and
                                                                                                        // the 2-suffixed ones hold the light channels.
                                                                                                        int r1 = IntegerArgumentType.getInteger(ctx, "R-Dark");
                                                                                                        int g1 = IntegerArgumentType.getInteger(ctx, "G-Dark");
                                                                                                        int b1 = IntegerArgumentType.getInteger(ctx, "B-Dark");
                                                                                                        int r2 = IntegerArgumentType.getInteger(ctx, "R-Light");
                                                                                                        int g2 = IntegerArgumentType.getInteger(ctx, "G-Light");
                                                                                                        int b2 = IntegerArgumentType.getInteger(ctx, "B-Light");
                                                                                                        // The two triples stay in the order they were typed,
                                                                                                        // so swapping them on the command line swaps the
                                                                                                        // values passed as colorDark and colorLight.
                                                                                                        RGB rgbDark = new RGB(r1, g1, b1);
                                                                                                        RGB rgbLight = new RGB(r2, g2, b2);
                                                                                                        return triggerBiColorOverlay(timeIn, timeHold, timeOut, intensity, contrast, rgbDark, rgbLight);
                                                                                                    })
                                                                                            )
                                                                                    )
                                                                            )
                                                                    )
                                                            )
                                                    )
                                            )
                                    )
                            )
                    )
            );
    }
    /**
     * Placed after its builder; in Java, member order does not affect the call. It forwards all
     * seven values to BiColorOverlay in parameter order.
     */
    private static int triggerBiColorOverlay(int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderContrast, RGB colorDark, RGB colorLight) {
        BiColorOverlay.triggerBiColorOverlayEffect(shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderContrast, colorDark, colorLight);
        return 1;
    }
    /**
     * Builds crt_filter TimeIn TimeHold TimeOut LineWidth DarkFactor Distortion. All three floats
     * start at 0f and none has an upper limit set here.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerCRTFilterCommand() {
        return Commands.m_82127_("crt_filter")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                .then(
                    Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                        .then(
                            Commands.m_82129_("LineWidth", FloatArgumentType.floatArg(0f))
                            .then(
                                Commands.m_82129_("DarkFactor", FloatArgumentType.floatArg(0f))
                                .then(
                                    Commands.m_82129_("Distortion", FloatArgumentType.floatArg(0f))
                                    .executes(ctx -> {
                                        int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                        int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                        int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                        float lineWidth = FloatArgumentType.getFloat(ctx, "LineWidth");
                                        float darkFactor = FloatArgumentType.getFloat(ctx, "DarkFactor");
                                        float distortion = FloatArgumentType.getFloat(ctx, "Distortion");
                                        // The floats are passed in the order LineWidth,
                                        // DarkFactor, Distortion, the same order they are typed.
                                        return triggerCRTFilter(timeIn, timeHold, timeOut, lineWidth, darkFactor, distortion);
                                    })
                                )
                            )
                        )
                    )
                )
            );
    }
    /**
     * Forwards to CRTScanLineFilter without changing any value.
     */
    private static int triggerCRTFilter(int shaderInTime, int shaderHoldTime, int shaderOutTime, float lineWidth, float darkFactor, float distortion) {
        CRTScanLineFilter.triggerCRTFilterEffect(shaderInTime, shaderHoldTime, shaderOutTime, lineWidth, darkFactor, distortion);
        return 1;
    }

    /**
     * Builds glow with three times, Intensity, Threshold and an R, G, B colour. These upper-case
     * channel names are separate from noise_overlay's lower-case r, g, b because argument names
     * are resolved per path.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerGlowOverlayCommand() {
        return Commands.m_82127_("glow")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                .then(
                    Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                        .then(
                            Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0f))
                            .then(
                                Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0f))
                                .then(
                                    Commands.m_82129_("R", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("G", IntegerArgumentType.integer(0))
                                        .then(
                                            Commands.m_82129_("B", IntegerArgumentType.integer(0))
                                            .executes(ctx -> {
                                                int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                float threshold = FloatArgumentType.getFloat(ctx, "Threshold");
                                                // The colour is built inline from the three channel
                                                // getters, in R, G, B order.
                                                RGB color = new RGB(IntegerArgumentType.getInteger(ctx, "R"), IntegerArgumentType.getInteger(ctx, "G"), IntegerArgumentType.getInteger(ctx, "B"));
                                                return triggerGlow(timeIn, timeHold, timeOut, intensity, threshold, color);
                                            })
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            );
    }

    /**
     * Forwards to GlowOverlay; the threshold sits between intensity and colour, matching the
     * command order.
     */
    private static int triggerGlow(int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderIntensity, float shaderThreshold, RGB color) {
        GlowOverlay.triggerGlowEffect(shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderThreshold, color);
        return 1;
    }    
    /**
     * Builds sharpen TimeIn TimeHold TimeOut Amount Radius Threshold. All six are required, and
     * each float starts at 0f.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerSharpenCommand() {
        return Commands.m_82127_("sharpen")
            .then(
                Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                .then(
                    Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                        .then(
                            Commands.m_82129_("Amount", FloatArgumentType.floatArg(0f))
                            .then(
                                Commands.m_82129_("Radius", FloatArgumentType.floatArg(0f))
                                .then(
                                    Commands.m_82129_("Threshold", FloatArgumentType.floatArg(0f))
                                    .executes(ctx -> {
                                        int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                        int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                        int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                        float amount = FloatArgumentType.getFloat(ctx, "Amount");
                                        float radius = FloatArgumentType.getFloat(ctx, "Radius"); 
                                        float threshold = FloatArgumentType.getFloat(ctx, "Threshold");
                                        // Amount takes the slot that other effects use for
                                        // intensity.
                                        return triggerSharpen(timeIn, timeHold, timeOut, amount, radius, threshold);
                                    })
                                )
                            )
                        )
                    )
                )
            );
    }
    
    /**
     * Forwards all six values to SharpenOverlay in parameter order.
     */
    private static int triggerSharpen(int shaderInTime, int shaderHoldTime, int shaderOutTime, float shaderAmount, float shaderRadius, float shaderThreshold) {
        SharpenOverlay.triggerSharpenEffect(shaderInTime, shaderHoldTime, shaderOutTime, shaderAmount, shaderRadius, shaderThreshold);
        return 1;
    }

    /**
     * Unlike impact_frame, the colours and Contrast come before useAberration. The command is
     * complete after the boolean, and the optional longer form then adds the times, Intensity and
     * Speed. Speed again has a minimum of 0.5f. For example, "colored_impact_frame 0 0 0 255 255
     * 255 1 true" uses the defaults, while appending "0 8 2 1 1" gives the same packet explicitly.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> registerColoredImpactFrameCommands() {
        return Commands.m_82127_("colored_impact_frame")
            .then(
                Commands.m_82129_("R-Dark", IntegerArgumentType.integer(0))
                .then(
                    Commands.m_82129_("G-Dark", IntegerArgumentType.integer(0))
                    .then(
                        Commands.m_82129_("B-Dark", IntegerArgumentType.integer(0))
                        .then(
                            Commands.m_82129_("R-Light", IntegerArgumentType.integer(0))
                            .then(
                                Commands.m_82129_("G-Light", IntegerArgumentType.integer(0))
                                .then(
                                    Commands.m_82129_("B-Light", IntegerArgumentType.integer(0))
                                    .then(
                                        Commands.m_82129_("Contrast", FloatArgumentType.floatArg(0f))
                                        .then(
                                            Commands.m_82129_("useAberration", BoolArgumentType.bool())
                                            .executes(ctx -> {
                                                // Short form: it builds both colours here because no
                                                // times follow on this branch.
                                                RGB colorDark = new RGB(IntegerArgumentType.getInteger(ctx, "R-Dark"), IntegerArgumentType.getInteger(ctx, "G-Dark"), IntegerArgumentType.getInteger(ctx, "B-Dark"));
                                                RGB colorLight = new RGB(IntegerArgumentType.getInteger(ctx, "R-Light"), IntegerArgumentType.getInteger(ctx, "G-Light"), IntegerArgumentType.getInteger(ctx, "B-Light"));
                                                float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
                                                boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                                                // Calls the four-argument overload, which adds the
                                                // default timings.
                                                return triggerColoredImpactFrame(aberration, colorDark, colorLight, contrast);
                                            })
                                        .then(
                                            Commands.m_82129_("TimeIn", IntegerArgumentType.integer(0))
                                            .then(
                                                Commands.m_82129_("TimeHold", IntegerArgumentType.integer(0))
                                                .then(
                                                    Commands.m_82129_("TimeOut", IntegerArgumentType.integer(0))
                                                    .then(
                                                        Commands.m_82129_("Intensity", FloatArgumentType.floatArg(0f))
                                                        .then(
                                                            Commands.m_82129_("Speed", FloatArgumentType.floatArg(0.5f))
                                                            .executes(ctx -> {
                                                                // The colours, contrast and flag were parsed earlier
                                                                // on this path but are still in the context, so they
                                                                // are read again here.
                                                                int timeIn = IntegerArgumentType.getInteger(ctx, "TimeIn");
                                                                int timeHold = IntegerArgumentType.getInteger(ctx, "TimeHold");
                                                                int timeOut = IntegerArgumentType.getInteger(ctx, "TimeOut");
                                                                float intensity = FloatArgumentType.getFloat(ctx, "Intensity");
                                                                float speed = FloatArgumentType.getFloat(ctx, "Speed");
                                                                RGB colorDark = new RGB(IntegerArgumentType.getInteger(ctx, "R-Dark"), IntegerArgumentType.getInteger(ctx, "G-Dark"), IntegerArgumentType.getInteger(ctx, "B-Dark"));
                                                                RGB colorLight = new RGB(IntegerArgumentType.getInteger(ctx, "R-Light"), IntegerArgumentType.getInteger(ctx, "G-Light"), IntegerArgumentType.getInteger(ctx, "B-Light"));
                                                                float contrast = FloatArgumentType.getFloat(ctx, "Contrast");
                                                                boolean aberration = BoolArgumentType.getBool(ctx, "useAberration");
                                                                // The typed order is colours, contrast, flag, times,
                                                                // intensity, speed. The overload instead takes
                                                                // times, colours, contrast, intensity, speed, flag,
                                                                // and this call lines the values up accordingly.
                                                                return triggerColoredImpactFrame(timeIn, timeHold, timeOut, colorDark, colorLight, contrast, intensity, speed, aberration);
                                                            })
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            );
    }
    /**
     * The packet constructor takes the same leading layout as CTSImpactFramePacket: a fixed 1f,
     * then in, hold, out, intensity, speed, a fixed false and useAberration. The dark colour,
     * light colour and contrast are appended after those.
     */
    private static int triggerColoredImpactFrame(int shaderInTime, int shaderHoldTime, int shaderOutTime, RGB colorDark, RGB colorLight, float contrast, float shaderIntensity, float shaderSpeed, boolean useAberration) {
        SLLCore.PACKET_HANDLER.sendToServer(new CTSColoredImpactFramePacket(1f, shaderInTime, shaderHoldTime, shaderOutTime, shaderIntensity, shaderSpeed, false, useAberration, colorDark, colorLight, contrast));
        return 1;
    }
    /**
     * Uses the same fixed timings as the boolean-only impact frame: in 0, hold 8, out 2, intensity
     * 1 and speed 1. So both short forms differ only in the colour and contrast fields their
     * packets carry.
     */
    private static int triggerColoredImpactFrame(boolean useAberration, RGB colorDark, RGB colorLight, float contrast) {
        SLLCore.PACKET_HANDLER.sendToServer(new CTSColoredImpactFramePacket(1f, 0, 8, 2, 1f, 1f, false, useAberration, colorDark, colorLight, contrast));
        return 1;
    }

}
