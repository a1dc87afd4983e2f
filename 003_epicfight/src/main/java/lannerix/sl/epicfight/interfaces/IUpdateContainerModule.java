/*
 * Skill container update hooks, split by side.
 */
package lannerix.sl.epicfight.interfaces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Per-update hooks of a skill container, one for each side.
 */
public interface IUpdateContainerModule {

    /**
     * The client hook gets the hand in use and a plain Level, but no persistent data tag.
     */
    void ClientThreadSkill(SkillContainer container, PlayerPatch<?> patchPlayer, Player player, Level world, InteractionHand hand);

    /**
     * Only the server hook is given the persistent data tag, along with the ServerPlayer and
     * ServerLevel types.
     */
    void ServerThreadSkill(SkillContainer container, PlayerPatch<?> patchPlayer, ServerPlayer player, ServerLevel world, CompoundTag persistentData);
}
