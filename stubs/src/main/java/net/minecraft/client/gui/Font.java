// Stand-in for Minecraft's Font (the game can't be had here): draws nothing; keeps each text it was asked to draw in a public list.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;

public class Font {
    public final List<String> drawn = new ArrayList<>();

    public int m_92895_(String text) { return text.length() * 6; } // width: 6 pixels a character

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        drawn.add(text);
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
