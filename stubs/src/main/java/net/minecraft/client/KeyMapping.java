// Stand-in for Minecraft's KeyMapping (the game can't be had here): a named key with a down state that the start sets.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name, category;
    private int keyCode;
    private boolean down;

    public KeyMapping(String name, int keyCode, String category) { this.name = name; this.keyCode = keyCode; this.category = category; }

    public boolean m_90857_() { return down; }
    public void m_7249_(boolean down) { this.down = down; }
    public String m_90860_() { return name; }
    public InputConstants.Key getKey() { return new InputConstants.Key(keyCode); }
    public void m_90848_(InputConstants.Key key) { keyCode = key.m_84873_(); } // setKey: the controls screen rebinds it
    public Component m_90863_() { return getKey().m_84875_(); } // getTranslatedKeyMessage: the bound key's name
}
