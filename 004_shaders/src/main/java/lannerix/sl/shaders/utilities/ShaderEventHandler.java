/*
 * Drives one post-processing chain from client events: tick logic runs each tick, the chain is
 * drawn at one render stage, and it is resized when the window changes. The chain is fetched from
 * the supplier on every call, so nothing runs while it is null.
 */
package lannerix.sl.shaders.utilities;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import lannerix.sl.shaders.SLMShaders;

public class ShaderEventHandler {

    private final Supplier<PostChain> chainSupplier;
    private final Runnable tickLogic;

    private int prevW, prevH;

    public ShaderEventHandler(Supplier<PostChain> chainSupplier, Runnable tickLogic) {
        this.chainSupplier = chainSupplier;
        this.tickLogic = tickLogic;
    }

    public void onClientTick() {
        if (chainSupplier.get() == null || tickLogic == null) return;
        tickLogic.run();
    }

    public void onRender(RenderLevelStageEvent event) {
        PostChain chain = chainSupplier.get();
        if (chain == null) return;

        boolean irisActive = SLMShaders.isOculus && IrisApi.getInstance().isShaderPackInUse();

        float partialTick = event.getPartialTick();
        // With an Iris shader pack active, the chain is drawn after the level; otherwise it is
        // drawn after weather. Depth testing is off around the call, and all other stages do
        // nothing.
        if (irisActive && event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            RenderSystem.disableDepthTest();
            chain.m_110023_(partialTick);
            RenderSystem.enableDepthTest();
        } else if (!irisActive && event.getStage() == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            RenderSystem.disableDepthTest();
            chain.m_110023_(partialTick);
            RenderSystem.enableDepthTest();
        }
    }

    public void onResize() {
        PostChain chain = chainSupplier.get();
        if (chain == null) return;

        Window w = Minecraft.m_91087_().m_91268_();
        int sW = w.m_85441_();
        int sH = w.m_85442_();
        // Both cached values start at zero, so the first nonzero size is passed on; after that,
        // only a change in either value is.
        if (sW != prevW || sH != prevH)
            chain.m_110025_(prevW = sW, prevH = sH);
    }
}
