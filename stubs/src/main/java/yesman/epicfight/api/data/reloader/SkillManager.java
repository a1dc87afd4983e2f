// Stand-in for Epic Fight's SkillManager (the mod can't be had here): the registry of skills.
package yesman.epicfight.api.data.reloader;

import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import yesman.epicfight.skill.Skill;

public class SkillManager {
    private static final IForgeRegistry<Skill> SKILLS = new ForgeRegistry<>();

    public static IForgeRegistry<Skill> getSkillRegistry() {
        return SKILLS;
    }
}
