/*
 * Brigadier suggestion providers for the Epic Fight commands: one offers skill namespaces, the
 * other the seven skill category names. The namespace list is read from SkillManager's registry
 * each time suggestions are requested. The category list is fixed and has to match what
 * parseSkillCategory accepts.
 */
package lannerix.sl.epicfight.commands;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;

import yesman.epicfight.api.data.reloader.SkillManager;

public class SLMEpicFightCommandsProviders {

    /**
     * The namespaces of the registered skills, each once.
     */
    public static final SuggestionProvider<CommandSourceStack> MOD_ID_TYPE_EPICFIGHT_SUGGESTIONS = (context, builder) ->
            SharedSuggestionProvider.m_82970_(SkillManager.getSkillRegistry().getValues().stream()
                    .map(skill -> skill.getRegistryName().m_135827_()).distinct().toList(), builder);

    /**
     * Exactly the names SLMEpicFightCommands.parseSkillCategory accepts.
     */
    public static final SuggestionProvider<CommandSourceStack> SKILL_ALL_TYPE_SUGGESTIONS = (context, builder) ->
            SharedSuggestionProvider.m_82970_(List.of("dodge", "guard", "identity", "passive", "weapon_passive", "weapon_innate", "mobility"), builder);
}
