// Stand-in for Minecraft's Slot (the game can't be had here): a container slot holding one stack.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final ItemStack item;

    public Slot(ItemStack item) { this.item = item; }

    public ItemStack m_7993_() { return item; }
}
