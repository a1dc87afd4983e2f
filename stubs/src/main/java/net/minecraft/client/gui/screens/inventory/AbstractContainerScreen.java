// Stand-in for Minecraft's AbstractContainerScreen (the game can't be had here): a container page; the slot under the mouse is set, not found from a mouse position.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T> extends Screen {
    public Slot f_97734_; // hoveredSlot

    protected AbstractContainerScreen(Component title) { super(title); }

    public Slot getSlotUnderMouse() { return f_97734_; }
}
