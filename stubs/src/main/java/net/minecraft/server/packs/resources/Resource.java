// Stand-in for Minecraft's Resource (the game can't be had here): one file of a pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.packs.PackResources;

public class Resource {
    private final PackResources source;
    private final IoSupplier<InputStream> stream;

    public Resource(PackResources source, IoSupplier<InputStream> stream) { this.source = source; this.stream = stream; }

    public InputStream m_215507_() throws IOException { return stream.m_247737_(); }
    public BufferedReader m_215508_() throws IOException { return new BufferedReader(new InputStreamReader(m_215507_(), StandardCharsets.UTF_8)); }
}
