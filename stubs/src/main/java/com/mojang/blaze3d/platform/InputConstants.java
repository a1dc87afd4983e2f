// Stand-in for Mojang's InputConstants (the game can't be had here): a keyboard key by its GLFW code.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final class Key {
        private final int value;

        public Key(int value) { this.value = value; }

        public int m_84873_() { return value; } // getValue

        public Component m_84875_() { // getDisplayName: the key's character for printable keys
            return Component.m_237113_(value > 32 && value < 127 ? String.valueOf((char) value) : "Key " + value);
        }
    }
}
