// Stand-in for Epic Fight's SkillContainer (the mod can't be had here): a skill equipped by a player patch.
package yesman.epicfight.skill;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SkillContainer {
    private final PlayerPatch<?> executor;
    private final Skill skill;
    private final SkillDataManager dataManager = new SkillDataManager();

    public SkillContainer(PlayerPatch<?> executor, Skill skill) {
        this.executor = executor;
        this.skill = skill;
    }

    public Skill getSkill() {
        return skill;
    }

    public PlayerPatch<?> getExecutor() {
        return executor;
    }

    public SkillDataManager getDataManager() {
        return dataManager;
    }
}
