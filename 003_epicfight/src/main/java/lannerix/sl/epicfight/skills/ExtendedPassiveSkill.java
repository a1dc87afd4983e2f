/*
 * Abstract base for passive skills that run every container update. On each update it calls
 * ClientThreadSkill or ServerThreadSkill depending on the side of the player's level. When a
 * subclass turns on implementIdleAnimations, the server also keeps three flags in the player's
 * persistent data, under keys from EFAwayFromKeyboardEvent. It sends the timer flag to the client
 * through STCFocalTagSyncSender, calls IdleAnimations while the AFK flag holds, and calls
 * resetIdleData once after it clears. onRemoved tears that state down again. drawOnGui frames two
 * drawing hooks between pose-stack calls. Subclasses override the empty hooks.
 */
package lannerix.sl.epicfight.skills;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import lannerix.sl.epicfight.forgeevents.client.EFAwayFromKeyboardEvent;
import lannerix.sl.epicfight.interfaces.IRenderModule;
import lannerix.sl.epicfight.interfaces.IUpdateContainerModule;
import lannerix.sl.epicfight.interfaces.IUseIdleAnimations;
import lannerix.sl.library.network.sync.STCFocalTagSyncSender;

import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public abstract class ExtendedPassiveSkill extends Skill implements IUpdateContainerModule, IUseIdleAnimations, IRenderModule {
    public ExtendedPassiveSkill(SkillBuilder<?> builder) {
        super(builder);
    }

    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);

        PlayerPatch<?> patchPlayer = container.getExecutor();
        Player player = patchPlayer.getOriginal();
        Level level = player.m_9236_();
        boolean isClientSide = level.m_5776_();

        // The side is decided once by m_5776_ on the player's level; the server branch casts the
        // player and level to their server types on the basis of that decision.
        if (isClientSide) {
            ClientThreadSkill(container, patchPlayer, player,  level, player.m_7655_());
        } else {
            ServerThreadSkill(container, patchPlayer, (ServerPlayer) patchPlayer.getOriginal(), (ServerLevel) patchPlayer.getOriginal().m_9236_(), patchPlayer.getOriginal().getPersistentData());
        }

        // Off unless a subclass overrides implementIdleAnimations to return true.
        if (implementIdleAnimations()) {
            boolean clientUsesAfkTimer = false;
            String useAfkTimer = EFAwayFromKeyboardEvent.getAfkNeedCounting();
            String isAFK = EFAwayFromKeyboardEvent.getTagAfkIsAFK();
            String wasAFK = EFAwayFromKeyboardEvent.getTagAfkWasAFK();
            CompoundTag commonData = player.getPersistentData();

            if (isClientSide) {
                // This client-side value is only set here and never read on the client path,
                // because the block below runs only on the server.
                clientUsesAfkTimer = commonData.m_128471_(useAfkTimer);
            }

            if (!isClientSide) {
                boolean serverUsesAfkTimer = commonData.m_128471_(useAfkTimer);
                if (clientUsesAfkTimer != serverUsesAfkTimer) {
                    commonData.m_128379_(useAfkTimer, true);
                    STCFocalTagSyncSender.sendBoolean((ServerPlayer) player, useAfkTimer, true);
                }
                // While the server-side value under useAfkTimer is not true, every update writes
                // true and sends the same boolean to the player. This goes on until the read
                // returns true.
                if (!serverUsesAfkTimer) {
                    commonData.m_128379_(useAfkTimer, true);
                    STCFocalTagSyncSender.sendBoolean((ServerPlayer) player, useAfkTimer, true);
                }
                // wasAFK keeps the update loop from calling resetIdleData when it has no reason
                // to. Trace: with isAFK true, IdleAnimations runs on this update and wasAFK is
                // set. On the next update with isAFK false, resetIdleData runs with 0 and wasAFK
                // is cleared. On the update after that, neither hook runs.
                if (commonData.m_128471_(isAFK)) {
                    IdleAnimations(container.getDataManager(), patchPlayer, (ServerPlayer) player,  (ServerLevel) player.m_9236_(), commonData);

                    if (!commonData.m_128471_(wasAFK)) {
                        commonData.m_128379_(wasAFK, true);
                    }
                } else {
                    if (commonData.m_128471_(wasAFK)) {
                        resetIdleData(container.getDataManager(), patchPlayer, (ServerPlayer) player,  0);

                        commonData.m_128379_(wasAFK, false);
                    }
                }
            }
        }
    }

    /**
     * Default false; a subclass returns true to turn on the idle-flag handling in updateContainer
     * and onRemoved.
     */
    public boolean implementIdleAnimations() {
        return false;
    }

    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);

        if (implementIdleAnimations()) {
            // Cleanup runs on the server only; a client-side removal leaves the persistent keys
            // untouched.
            if (!container.getExecutor().getOriginal().m_9236_().f_46443_) {
                PlayerPatch<?> patchPlayer = container.getExecutor();
                ServerPlayer player = (ServerPlayer) patchPlayer.getOriginal();
                CompoundTag persistentData = player.getPersistentData();
                String useAfkTimer = EFAwayFromKeyboardEvent.getAfkNeedCounting();
                String wasAFK = EFAwayFromKeyboardEvent.getTagAfkWasAFK();

                //toggle below boolean to negate to be able to reset afk timer
                STCFocalTagSyncSender.sendBoolean(player, useAfkTimer, false);

                // Both keys are dropped after the client message is sent, so the next skill that
                // runs the idle logic starts with no stored timer or wasAFK state.
                persistentData.m_128473_(useAfkTimer);
                persistentData.m_128473_(wasAFK);
            }
        }
    }

    /**
     * No-op by default; the server calls it on every update while the isAFK key reads true.
     */
    public void IdleAnimations(SkillDataManager skillData, PlayerPatch<?> patchPlayer, ServerPlayer player, ServerLevel world, CompoundTag persistentData) {
    }

    /**
     * No-op by default; the server calls it once, with resetValue 0, on the first update after
     * isAFK stops reading true.
     */
    public void resetIdleData(SkillDataManager skillData, PlayerPatch<?> patchPlayer, ServerPlayer player, int resetValue) {
    }

    /**
     * No-op by default; runs on every client update, and hand is the value of m_7655_ on the
     * player.
     */
    public void ClientThreadSkill(SkillContainer container, PlayerPatch<?> patchPlayer, Player player, Level world, InteractionHand hand) {
    }

    /**
     * No-op by default; runs on every server update, before the idle handling.
     */
    public void ServerThreadSkill(SkillContainer container, PlayerPatch<?> patchPlayer, ServerPlayer player, ServerLevel world, CompoundTag persistentData) {
    }

    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
        // Nothing is drawn, and the pose stack is not touched, unless the executor is in Epic
        // Fight mode.
        if (!container.getExecutor().isEpicFightMode()) {
            return;
        }

        PlayerPatch<?> playerPatch = container.getExecutor();
        Player player = container.getExecutor().getOriginal();
        CompoundTag persistentData = player.getPersistentData();
        PoseStack poseStack = guiGraphics.m_280168_();

        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 0.0F, 0.0F);

        //draw textures with white, full alpha
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        drawTextureOnGui(gui, playerPatch, player, container, guiGraphics, x, y, partialTick, persistentData);

        //draw info with white, full alpha
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        drawInfoOnGui(gui, playerPatch, player, container, guiGraphics, x, y, partialTick, persistentData);

        // This call pairs with the m_85836_ call above, so overriding hooks must leave the pose
        // stack balanced.
        poseStack.m_85849_();
    }

    /**
     * No-op by default; called first inside drawOnGui with the shader colour set to opaque white.
     */
    public void drawTextureOnGui(BattleModeGui gui, PlayerPatch<?> playerPatch, Player player, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTicks, CompoundTag persistentData) {
    }

    /**
     * No-op by default; called after drawTextureOnGui, with the shader colour set back to opaque
     * white.
     */
    public void drawInfoOnGui(BattleModeGui gui, PlayerPatch<?> playerPatch, Player player, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTicks, CompoundTag persistentData) {
    }
}
