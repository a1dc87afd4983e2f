// Stand-in for Minecraft's client (the game can't be had here): the one game, with its player, level, options, renderers and resources.
package net.minecraft.client;

import java.util.List;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.thread.ReentrantBlockableEventLoop;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft extends ReentrantBlockableEventLoop<Runnable> {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final RenderTarget mainRenderTarget = new RenderTarget(window.m_85441_(), window.m_85442_());
    public float partialTick = 1.0F; // the start renders whole ticks
    public Screen f_91080_;
    public int fps = 60;
    public boolean paused;
    // the mods' own resources until the start sets one with the packs the pack finders offered
    public ResourceManager resourceManager = MultiPackResourceManager.withModResources(PackType.CLIENT_RESOURCES, List.of());

    private Minecraft() { super("Client"); }

    public static Minecraft m_91087_() {
        // Created lazily on the first call, whereas the game sets its instance in its constructor.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ResourceManager m_91098_() { return resourceManager; }
    public int m_260875_() { return fps; } // getFps
    public boolean m_91104_() { return paused; } // isPaused
    public RenderBuffers m_91269_() { return renderBuffers; }
    public Window m_91268_() { return window; }
    public TextureManager m_91097_() { return textureManager; }
    public RenderTarget m_91385_() { return mainRenderTarget; }
    public float getPartialTick() { return partialTick; }

    /**
     * Only the Closing event and init happen here; the game also calls the old screen's removed()
     * and, with no level loaded, replaces a null screen by the title screen.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null && screen != f_91080_) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(f_91080_));
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85441_(), window.m_85442_());
    }
}
