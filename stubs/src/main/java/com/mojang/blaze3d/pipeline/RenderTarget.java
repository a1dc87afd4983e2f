// Stand-in for the game's framebuffer (blaze3d): its size; binding draws nothing.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public int f_83915_;
    public int f_83916_;

    public RenderTarget(int width, int height) {
        f_83915_ = width;
        f_83916_ = height;
    }

    public void m_83956_() {}
}
