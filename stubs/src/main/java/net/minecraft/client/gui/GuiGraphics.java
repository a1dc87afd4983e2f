// Stand-in for Minecraft's GuiGraphics (the game can't be had here): draws nothing, keeps the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<Component> texts = new ArrayList<>(); // the text a player would see, in drawing order

    public final List<int[]> fills = new ArrayList<>(); // each fill's x1, y1, x2, y2, argb
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; } // pose
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { fills.add(new int[] {x1, y1, x2, y2, argb}); } // fill
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(Component.m_237113_(text)); return x + font.m_92895_(text); } // drawString
    public int m_280430_(Font font, Component text, int x, int y, int color) { texts.add(text); return x + font.m_92895_(text.getString()); } // drawString
}
