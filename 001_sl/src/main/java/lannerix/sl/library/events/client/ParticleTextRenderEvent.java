/*
 * Keeps a shared list of texts, each with a tick countdown. addText appends one, and each client
 * tick end counts every entry down and drops the expired ones. Each render pass after particles
 * draws every remaining entry at its world position, turned to face the camera and drawn
 * see-through.
 */
package lannerix.sl.library.events.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Draws the floating texts sent with STCTextParticlePacket, facing the camera, at each level render
 * until their ticks run out.
 */
public class ParticleTextRenderEvent {
    /**
     * Copy-on-write, so the render loop walks a snapshot, and an addText or removeIf during it
     * cannot throw ConcurrentModificationException.
     */
    private static final List<TextParticle> TEXTS = new CopyOnWriteArrayList<>();
    private static final int FULL_BRIGHT = 15728880;

    private static final class TextParticle {
        private final String text;
        private final Vec3 position;
        private int ticksLeft;

        private TextParticle(String text, Vec3 position, int ticksLeft) {
            this.text = text;
            this.position = position;
            this.ticksLeft = ticksLeft;
        }
    }

    public static void addText(String text, double x, double y, double z, int ticks) {
        TEXTS.add(new TextParticle(text, new Vec3(x, y, z), ticks));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The test reads the count before lowering it. A text added with 3 ticks survives three
        // tick ends (3, 2, 1) and is removed at the fourth, when it reads 0; a count of 0 or less
        // goes at the first.
        TEXTS.removeIf(text -> text.ticksLeft-- <= 0);
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Returns early for other stages and when nothing is queued, skipping the buffer lookup.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || TEXTS.isEmpty()) return;
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        Camera camera = event.getCamera();
        Vec3 cameraPosition = camera.m_90583_();
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();

        for (TextParticle text : TEXTS) {
            // Each text gets its own push and pop, so its translation, rotation and scale do not
            // carry into the next one.
            poseStack.m_85836_();
            // The offset from the camera position is translated, not the world coordinates.
            poseStack.m_85837_(text.position.f_82479_ - cameraPosition.f_82479_, text.position.f_82480_ - cameraPosition.f_82480_, text.position.f_82481_ - cameraPosition.f_82481_);
            poseStack.m_252781_(camera.m_253121_());
            // The negative x and y factors flip those axes, and at 0.025 it takes 40 font units to
            // span one block.
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
            // Starting x at minus half the m_92895_ value for the text centres it on the point,
            // e.g. -20 for 40.
            font.m_271703_(text.text, -font.m_92895_(text.text) / 2.0F, 0.0F, 0xFFFFFF, false, poseStack.m_85850_().m_252922_(), buffers, Font.DisplayMode.SEE_THROUGH, 0, FULL_BRIGHT);
            poseStack.m_85849_();
        }
        // Called once after all texts, on the buffer source they share.
        buffers.m_109911_();
    }
}
