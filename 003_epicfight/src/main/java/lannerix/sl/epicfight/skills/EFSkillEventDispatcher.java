/*
 * Finds a player's equipped skills that implement a given event interface and calls a callback on
 * each one. It gets the player's PlayerPatch and stops early unless PatchPlayerHelper accepts it.
 * It then walks every universal skill slot, skips empty containers and skills of other types, and
 * calls the callback with the cast skill and its container. The callback runs only if the skill's
 * isSameSkill check passes.
 */
package lannerix.sl.epicfight.skills;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.player.Player;

import lannerix.sl.epicfight.helper.patch.PatchPlayerHelper;
import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EFSkillEventDispatcher {
    public static <T extends EpicFightSkillEvent> void SkillDispatcher(Player player, Class<T> skillClass,
                                                                       BiConsumer<T, SkillContainer> fn) {
        PlayerPatch playerPatch = EpicFightCapabilities.getPlayerPatch(player);
        if (!PatchPlayerHelper.isValidPatchedPlayerAllowDeath(playerPatch)) {
            return;
        }

        // Slots are visited in universalValues order. A skill instance found in two slots would be
        // called once for each slot.
        for (SkillSlot slot : SkillSlot.ENUM_MANAGER.universalValues()) {
            SkillContainer container = playerPatch.getSkill(slot);
            if (container == null) {
                continue;
            }

            Skill skill = container.getSkill();
            // isInstance returns false for null, but the explicit null test keeps the intent
            // plain; a skill of the wrong type is skipped without any exception.
            if (skill == null || !skillClass.isInstance(skill)) {
                continue;
            }

            T casted = skillClass.cast(skill);
            // isSameSkill is given the values of the skill's own putCaller and putSkill, so the
            // skill decides for itself whether this call goes ahead.
            if (casted.isSameSkill(casted.putCaller(), casted.putSkill())){
                fn.accept(casted, container);
            }
        }
    }
}
