// Stand-in for the game's render state (blaze3d): the state the callers set and read; it draws nothing.
package com.mojang.blaze3d.systems;

import org.joml.Matrix4f;

public class RenderSystem {
    public static Matrix4f projectionMatrix = new Matrix4f();
    public static boolean depthTest = true;
    public static float[] shaderColor = {1, 1, 1, 1};

    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }

    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[] {r, g, b, a}; }

    public static void disableDepthTest() { depthTest = false; }

    public static void enableDepthTest() { depthTest = true; }
}
