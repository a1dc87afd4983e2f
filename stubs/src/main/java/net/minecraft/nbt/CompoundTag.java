// Stand-in for Minecraft's CompoundTag (the game can't be had here): a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /**
     * Only a stored Boolean reads as true; the game keeps booleans as byte tags, so there a
     * non-zero int key also reads as true.
     */
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean b && b; }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public void m_128473_(String key) { tags.remove(key); } // remove
    public int m_128451_(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    @Override public String toString() { return tags.toString(); }
}
