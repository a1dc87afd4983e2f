// Stand-in for the game's window (blaze3d): its size, and a hidden GLFW window with a current OpenGL context.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public class Window {
    public int width = 854;
    public int height = 480;
    public long handle;
    public int refreshRate = 60;

    public int m_85441_() { return width; }

    public int m_85442_() { return height; }

    public int m_85377_() { return refreshRate; } // getRefreshRate

    // Called by the start when a mod needs GL; needs a display (e.g. xvfb-run) and lwjgl-glfw on the classpath.
    public void openGlContext() {
        if (handle != 0) return;
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: no display (run under xvfb-run)");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(width, height, "", 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not make a window with an OpenGL context");
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
    }
}
