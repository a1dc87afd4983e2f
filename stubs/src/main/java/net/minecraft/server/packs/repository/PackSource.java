// Stand-in for Minecraft's PackSource (the game can't be had here): where a pack came from.
package net.minecraft.server.packs.repository;

public final class PackSource {
    public static final PackSource f_10528_ = new PackSource();
}
