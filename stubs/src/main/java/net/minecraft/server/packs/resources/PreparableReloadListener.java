// Stand-in for Minecraft's PreparableReloadListener (the game can't be had here): the start reloads each listener with one synchronous call.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager manager);
}
