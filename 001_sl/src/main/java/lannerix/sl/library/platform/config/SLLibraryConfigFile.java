/*
 * Builds a Forge config spec with one enum setting that picks the ResultExecutionPolicy used for
 * error handling, and exposes that setting through a getter. The static block runs once at class
 * load, so both fields are set before any caller can read them.
 */
package lannerix.sl.library.platform.config;

import net.minecraftforge.common.ForgeConfigSpec;

import lannerix.sl.library.runtime.policy.ResultExecutionPolicy;

public class SLLibraryConfigFile {
    public static final ForgeConfigSpec SL_COMMON_CONFIG;
    public static final ForgeConfigSpec.EnumValue<ResultExecutionPolicy> SL_SYSTEM_RUNNER;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("SL Library");

        SL_SYSTEM_RUNNER = builder
            .comment(
                "Determine how SL Library will handle errors.\n" + 
                "\n" +
                "RESIST: It increases the system's resilience, preventing executions from collapsing when errors occur.\n" +
                "\n" +
                "ABORT: Close the game immediately if you encounter a fatal error; as a result, you will get debugging. If you are in a development environment, this option will be the preferred one regardless of what you select."
            )
            .defineEnum("fatalEpicFightRuntimeHandler", ResultExecutionPolicy.RESIST);

        builder.pop();
        
        SL_COMMON_CONFIG = builder.build();
    }

    /**
     * Reads the current value. Forge must already have registered and loaded the spec, or the get
     * call fails.
     */
    public static ResultExecutionPolicy getErrorSLLibrary() {
        return SL_SYSTEM_RUNNER.get();
    }

}
