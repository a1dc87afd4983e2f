package lannerix.sl.epicfight.interfaces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Idle (AFK) hooks: IdleAnimations runs while the player is idle, resetIdleData once when idling ends.
 */
public interface IUseIdleAnimations {

    boolean implementIdleAnimations();

    void IdleAnimations(SkillDataManager skillData, PlayerPatch<?> patchPlayer, ServerPlayer player, ServerLevel world, CompoundTag persistentData);

    void resetIdleData(SkillDataManager skillData, PlayerPatch<?> patchPlayer, ServerPlayer player, int resetValue);
}
