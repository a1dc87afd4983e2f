// Stand-in for Minecraft's CreativeModeTab (the game can't be had here): a tab of the creative inventory (type only).
package net.minecraft.world.item;

public class CreativeModeTab {
}
