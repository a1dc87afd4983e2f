// Stand-in for Minecraft's ItemCooldowns (the game can't be had here): per-item cooldowns that the start ticks down.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    public final Map<Item, Integer> ticksLeft = new HashMap<>();

    public void m_41524_(Item item, int ticks) { if (ticks > 0) ticksLeft.put(item, ticks); else ticksLeft.remove(item); }
    public boolean m_41519_(Item item) { return ticksLeft.containsKey(item); }
    public void tick() { ticksLeft.replaceAll((item, t) -> t - 1); ticksLeft.values().removeIf(t -> t <= 0); }
}
