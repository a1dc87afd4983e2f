// Stand-in for Minecraft's ProfilerFiller (the game can't be had here): a type only, nothing is profiled.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
