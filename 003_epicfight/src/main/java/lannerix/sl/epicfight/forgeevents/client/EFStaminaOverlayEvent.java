/*
 * Builds a stamina overlay event for each GUI render. After the GUI draws, it checks the local
 * player and its Epic Fight patch, then posts a RenderEvent whose listeners call renderStaminaBar.
 * The bar fills upward by the stamina fraction, is coloured by hue, and fades by a chosen
 * RenderEffect. A new RenderEvent is created for every render, so fade state lives in static
 * fields shared by all instances. The effect timings count calls to the effect-taking
 * renderStaminaBar, so it should run once per render.
 */
package lannerix.sl.epicfight.forgeevents.client;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.epicfight.helper.patch.PatchPlayerHelper;
import lannerix.sl.library.helper.player.PlayerHelper;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EFStaminaOverlayEvent {

    public static class RenderEvent extends Event {
        /**
         * Per-render references to the patch, player, client and graphics the listener draws with.
         */
        private final PlayerPatch<?> playerPatch;
        private final LocalPlayer player;
        private final Minecraft mc;
        private final GuiGraphics gui;
        private final RenderGuiEvent.Post forgeEvent;

        /**
         * Counts calls made at full stamina for EASE_OUT. It is static so the count survives
         * across the per-render instances.
         */
        private static int maxCountTime = 0;
        /**
         * currentAlpha eases toward targetAlpha; both renderStaminaBar overloads read it, but only
         * the effect overload moves it.
         */
        private static float currentAlpha = 1.0f;
        private static float targetAlpha = 1.0f;
        private static RenderEffect currentEffect = RenderEffect.EASE_OUT;

        public RenderEvent(RenderGuiEvent.Post forgeEvent,
                           final PlayerPatch<?> playerPatch,
                           final LocalPlayer player, final GuiGraphics gui) {
            this.forgeEvent = forgeEvent;
            this.mc = Minecraft.m_91087_();
            this.playerPatch = playerPatch;
            this.player = player;
            this.gui = gui;
        }

        /**
         * Draws a bar whose bottom edge is y and which grows upward. For example, progress 0.5
         * with barHeight 40 gives filledHeight 20, a rectangle from y − 20 to y.
         */
        public void renderStaminaBar(RenderEffect effect, int x, int y, int barWidth, int barHeight) {
            currentEffect = effect;

            float progress = getProgressStamina();
            updateAlpha(progress);
            int baseColor = calculateColor(progress);

            int filledHeight = (int) (barHeight * progress);
            int staminaColor = convertAlpha(baseColor, (int) (255 * currentAlpha));

            // Background alpha runs from 0.02 when empty to 0.025 when full, which after
            // truncation is 5 to 6 out of 255.
            float minBgAlpha = 0.02f;
            float maxBgAlpha = 0.025f;
            float backgroundAlpha = minBgAlpha + (maxBgAlpha - minBgAlpha) * progress;
            int backgroundColor = convertAlpha(0, (int) (255 * backgroundAlpha));

            // The background is skipped only at exactly full stamina.
            if (progress != 1.0f)
                gui.m_280509_(x, y - barHeight, (x + barWidth), y, backgroundColor);

            // A zero-height fill, as at zero stamina, is not drawn.
            if (filledHeight > 0)
                gui.m_280509_(x, y - filledHeight, (x + barWidth), y, staminaColor);
        }

        /**
         * Does not update alpha; it uses currentAlpha as last left by the effect overload, and
         * always draws the background at alpha 8.
         */
        public void renderStaminaBar(int x, int y, int barWidth, int barHeight) {
            float progress = getProgressStamina();
            int baseColor = calculateColor(progress);

            int filledHeight = (int) (barHeight * progress); // Altura da barra
            int staminaColor = convertAlpha(baseColor, (int) (255 * currentAlpha));
            int backgroundColor = convertAlpha(0, 8); // Fundo semi-transparente

            gui.m_280509_(x, y - barHeight, (x + barWidth), y, backgroundColor); // Fundo
            gui.m_280509_(x, y - filledHeight, (x + barWidth), y, staminaColor); // Barra preenchida
        }

        /**
         * Stamina fraction capped at 1, e.g. 7/10 gives 0.7 and 12/10 gives 1.0.
         */
        public float getProgressStamina() {
            float actualStamina = playerPatch.getStamina();
            float maxStamina = playerPatch.getMaxStamina();
            float progress = actualStamina / maxStamina;
            return Math.min(progress, 1.0f);
        }

        /**
         * Hue runs from 0 (red) when empty to 0.4 (about 144°, green) when full, with saturation
         * and brightness fixed at 0.9; progress 0.5 gives hue 0.2.
         */
        public int calculateColor(float progress) {
            float hue = 0.0f + progress * 0.4f;
            return Color.HSBtoRGB(hue, 0.9f, 0.9f);
        }

        /**
         * Replaces the top byte with alpha, e.g. alpha 128 on 0x112233 gives 0x80112233.
         */
        public int convertAlpha(int rgbColor, int alpha) {
            return (alpha << 24) | (rgbColor & 0xFFFFFF);
        }

        /**
         * The effect sets targetAlpha, then currentAlpha closes 20% of the gap per call: from 1.0
         * toward 0 it goes 0.8, 0.64, 0.512.
         */
        private void updateAlpha(float progress) {
            float actualStamina = playerPatch.getStamina();
            float maxStamina = playerPatch.getMaxStamina();
            float alphaSpeed = 0.2f;

            switch (currentEffect) {
                case DIRECT:
                    handleDirectEffect(actualStamina, maxStamina);
                    break;
                case EASE_IN:
                    handleEaseInEffect(actualStamina, maxStamina, progress);
                    break;
                case EASE_OUT:
                    handleEaseOutEffect(actualStamina, maxStamina);
                    break;
            }

            currentAlpha += (targetAlpha - currentAlpha) * alphaSpeed;
        }

        /**
         * Hidden only at exactly full stamina; any shortfall shows it fully.
         */
        private void handleDirectEffect(float actualStamina, float maxStamina) {
            if (actualStamina == maxStamina) {
                targetAlpha = 0.0f;
            } else {
                targetAlpha = 1.0f;
            }
        }

        /**
         * Below full, opacity follows progress; at full it settles at 0.1 rather than vanishing.
         */
        private void handleEaseInEffect(float actualStamina, float maxStamina, float progress) {
            if (actualStamina < maxStamina) {
                targetAlpha = progress;
            } else {
                targetAlpha = 0.1f;
            }
        }

        /**
         * At full stamina the bar stays opaque, starts fading once the count reaches
         * convertTime(10), and fades out over convertTime(30) calls. Any drop below full restarts
         * it.
         */
        private void handleEaseOutEffect(float actualStamina, float maxStamina) {
            if (actualStamina == maxStamina) {
                if (maxCountTime < convertTime(1)) {
                    maxCountTime++;
                    targetAlpha = 1.0f;
                } else {
                    // For example, if convertTime(1) is 60, the fade starts at count 600, and at
                    // count 1500, t = 900 / 1800 = 0.5.
                    float t = (float) (maxCountTime - convertTime(10)) / convertTime(30);
                    t = Math.min(Math.max(t, 0), 1);

                    // Quadratic ease-out: t = 0.5 gives 0.75, so targetAlpha is 0.25.
                    float easeOut = 1.0f - (1.0f - t) * (1.0f - t);
                    targetAlpha = 1.0f - easeOut;
                    maxCountTime++;
                }
            } else {
                maxCountTime = 0;
                targetAlpha = 1.0f;
            }
        }

        /**
         * Multiplies seconds by getFrameRates(); with a value of 60, convertTime(10) is 600 calls.
         */
        public int convertTime(int seconds) {
            return getFrameRates() * seconds;
        }

        public PlayerPatch<?> getPlayerPatch() { return playerPatch; }
        public int getFrameRates() { return mc.m_260875_(); }
        public int getRefreshRate() { return mc.m_91268_().m_85377_(); }
        public Player getPlayer() { return player; }
        public GuiGraphics getGui() { return gui; }
        public float getStamina() { return playerPatch.getStamina(); }
        public float getMaxStamina() { return playerPatch.getMaxStamina(); }
        public RenderGuiEvent.Post getForgeEvent() { return forgeEvent; }
    }

    /**
     * Selects which handler updateAlpha uses: DIRECT, EASE_IN or EASE_OUT.
     */
    public enum RenderEffect {
        DIRECT,
        EASE_IN, 
        EASE_OUT
    }

    @SubscribeEvent
    public static void onRenderOverlayEvent(RenderGuiEvent.Post event) {
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(),
                "EF Render GUI - Stamina Overlay", event,
                EFStaminaOverlayEvent::inRenderOverlayEvent);
    }

    private static RenderGuiEvent.Post inRenderOverlayEvent(RenderGuiEvent.Post event) {
        onRenderOverlayPayload(event);
        return event;
    }

    private static void onRenderOverlayPayload(RenderGuiEvent.Post event) {
        if (event == null) return;

        final Minecraft mc = Minecraft.m_91087_();
        final LocalPlayer player = mc.f_91074_;

        // Stops here unless the player and then its patch pass the helper checks, so listeners
        // always receive a non-null patch from this path.
        if (!PlayerHelper.isValidPlayer(player)) return;

        final PlayerPatch<?> playerPatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);

        if (!PatchPlayerHelper.isValidPatchedPlayer(playerPatch)) return;

        final GuiGraphics gui = event.getGuiGraphics();
        // This class draws nothing itself; a RenderEvent listener must call renderStaminaBar.
        MinecraftForge.EVENT_BUS.post(new RenderEvent(event, playerPatch, player, gui));
    }
}
