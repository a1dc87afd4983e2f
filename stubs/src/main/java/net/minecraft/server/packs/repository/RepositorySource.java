// Stand-in for Minecraft's RepositorySource (the game can't be had here): offers packs to the game.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
    void m_7686_(Consumer<Pack> packs);
}
