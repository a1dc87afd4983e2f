// Stand-in for Epic Fight's Skill (the mod can't be had here): a skill named and categorised by its builder.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

public abstract class Skill {
    private final ResourceLocation registryName;
    private final SkillCategory category;

    public Skill(SkillBuilder<?> builder) {
        this.registryName = builder.registryName;
        this.category = builder.category;
    }

    // Called for each equipped container on every player tick, on both sides.
    public void updateContainer(SkillContainer container) {
    }

    public void onRemoved(SkillContainer container) {
    }

    public SkillCategory getCategory() {
        return category;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    @Override
    public String toString() {
        return registryName.toString();
    }
}
