// Stand-in for Minecraft's Screen (the game can't be had here): a titled GUI page; Escape closes it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_; // title
    protected Font f_96547_;

    protected Screen(Component title) { this.f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) { this.f_96547_ = minecraft.f_91062_; } // init, from setScreen

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {} // render

    public void m_280273_(GuiGraphics graphics) {} // renderBackground

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed: Escape closes
        if (keyCode != 256) return false;
        m_7379_();
        return true;
    }

    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); } // onClose
}
