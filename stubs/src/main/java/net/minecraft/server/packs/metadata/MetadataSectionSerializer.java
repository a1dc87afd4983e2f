// Stand-in for Minecraft's MetadataSectionSerializer (the game can't be had here): reads one named section of pack.mcmeta.
package net.minecraft.server.packs.metadata;

import com.google.gson.JsonObject;

public interface MetadataSectionSerializer<T> {
    String m_7991_();
    T m_6322_(JsonObject json);
}
