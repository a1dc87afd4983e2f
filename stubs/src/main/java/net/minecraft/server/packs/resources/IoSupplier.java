// Stand-in for Minecraft's IoSupplier (the game can't be had here): opens something that may fail with IOException.
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
    T m_247737_() throws IOException;
}
