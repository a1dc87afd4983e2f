// Stand-in for Minecraft's MinecraftServer (the game can't be had here): the start's server, its levels, players and tick count.
package net.minecraft.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final List<ServerLevel> levels = new CopyOnWriteArrayList<>();
    public final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    public int tickCount;
}
