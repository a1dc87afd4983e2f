// Stand-in for Epic Fight's PlayerPatch (the mod can't be had here): a player's equipped skills, entity state, motion, mode and stamina.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    public final Map<SkillSlot, SkillContainer> skills = new LinkedHashMap<>();
    public EntityState entityState = new EntityState(0);
    public LivingMotion currentLivingMotion = LivingMotions.IDLE;
    public boolean epicFightMode;
    /**
     * The stub never changes these fields, so stamina and maxStamina read 0 until set, whereas
     * Epic Fight takes maximum stamina from an attribute.
     */
    public float stamina;
    public float maxStamina;

    public PlayerPatch(T original) {
        super(original);
    }

    public SkillContainer getSkill(SkillSlot slot) {
        return skills.get(slot);
    }

    public EntityState getEntityState() {
        return entityState;
    }

    public LivingMotion getCurrentLivingMotion() {
        return currentLivingMotion;
    }

    public boolean isEpicFightMode() {
        return epicFightMode;
    }

    public float getStamina() {
        return stamina;
    }

    public float getMaxStamina() {
        return maxStamina;
    }
}
