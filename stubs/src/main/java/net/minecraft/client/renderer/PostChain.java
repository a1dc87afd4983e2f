// Stand-in for the game's post-effect chain: reads its JSON and its passes' programs from the resource manager; drawing draws nothing. The chains open now are kept in OPEN (what the screen shows).
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain implements AutoCloseable {
    public static final List<PostChain> OPEN = new ArrayList<>();
    public final ResourceLocation location;
    public final List<PostPass> f_110009_ = new ArrayList<>();
    public int width, height, resizes, processed;

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screen, ResourceLocation location) throws IOException, JsonSyntaxException {
        this.location = location;
        // Only each pass's program name is read; the game also parses the chain's targets and each
        // pass's in and out targets.
        for (JsonElement pass : readJson(resources, location).getAsJsonArray("passes"))
            f_110009_.add(new PostPass(new EffectInstance(resources, pass.getAsJsonObject().get("name").getAsString())));
        width = screen.f_83915_;
        height = screen.f_83916_;
        OPEN.add(this);
    }

    static Reader open(ResourceManager resources, ResourceLocation location) throws IOException {
        Resource resource = resources.m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
        return resource.m_215508_();
    }

    static JsonObject readJson(ResourceManager resources, ResourceLocation location) throws IOException {
        try (Reader reader = open(resources, location)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public void m_110025_(int width, int height) {
        this.width = width;
        this.height = height;
        resizes++;
    }

    /**
     * Only counts calls, while the game runs each pass here.
     */
    public void m_110023_(float partialTick) { processed++; }

    @Override
    public void close() { OPEN.remove(this); }
}
