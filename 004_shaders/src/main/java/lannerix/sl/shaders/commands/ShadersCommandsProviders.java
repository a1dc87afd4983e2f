/*
 * Holds Brigadier suggestion providers for the shader commands.
 */
package lannerix.sl.shaders.commands;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;

public class ShadersCommandsProviders {

    /**
     * Offers the same fixed list of five interpolation mode names through
     * SharedSuggestionProvider, whatever the command context holds.
     */
    public static final SuggestionProvider<CommandSourceStack> CAMERA_INTERPOLE_SUGGESTIONS = (context, builder) ->
            SharedSuggestionProvider.m_82970_(List.of("direct", "linear", "ease_in", "ease_out", "ease_in_out"), builder);

}
