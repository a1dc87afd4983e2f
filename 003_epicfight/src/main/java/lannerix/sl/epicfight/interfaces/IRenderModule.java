/*
 * Drawing hooks a skill can implement for Epic Fight's battle-mode GUI. Both get the same argument
 * list: the GUI, the player and their patch, the skill container, draw position, partial ticks and
 * the persistent data tag.
 */
package lannerix.sl.epicfight.interfaces;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * The two GUI passes of a skill: textures first, then info.
 */
public interface IRenderModule {

    void drawTextureOnGui(BattleModeGui gui, PlayerPatch<?> playerPatch, Player player, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTicks, CompoundTag persistentData);

    void drawInfoOnGui(BattleModeGui gui, PlayerPatch<?> playerPatch, Player player, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTicks, CompoundTag persistentData);
}
