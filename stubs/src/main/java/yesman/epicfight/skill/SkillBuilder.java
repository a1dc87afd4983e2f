// Stand-in for Epic Fight's SkillBuilder (the mod can't be had here): a skill's name and category.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

public class SkillBuilder<B> {
    final ResourceLocation registryName;
    final SkillCategory category;

    public SkillBuilder(ResourceLocation registryName, SkillCategory category) {
        this.registryName = registryName;
        this.category = category;
    }
}
