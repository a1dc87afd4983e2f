// Stand-in for Minecraft's MultiBufferSource (the game can't be had here): vertex buffers; nothing is drawn.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void m_109911_() {}
    }
}
