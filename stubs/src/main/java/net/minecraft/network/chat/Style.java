// Stand-in for Minecraft's Style (the game can't be had here): a text colour (a ChatFormatting or an RGB Integer) and boldness.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, null); // EMPTY
    public final Object color;
    public final Boolean bold;

    private Style(Object color, Boolean bold) { this.color = color; this.bold = bold; }

    public Style m_131140_(ChatFormatting format) { return new Style(format, bold); } // withColor
    public Style m_178520_(int rgb) { return new Style(rgb, bold); } // withColor
    public Style m_131136_(Boolean bold) { return new Style(color, bold); } // withBold
}
