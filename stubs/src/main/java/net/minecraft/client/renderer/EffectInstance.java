// Stand-in for the game's post-pass program: reads its JSON and fragment shader from the resource manager and keeps the uniforms it declares; it compiles and draws nothing.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.shaders.Uniform;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class EffectInstance {
    private final Map<String, Uniform> uniforms = new HashMap<>();

    public EffectInstance(ResourceManager resources, String name) throws IOException {
        JsonObject json = PostChain.readJson(resources, program(name, ".json"));
        // The vertex shaders are the game's own; the fragment shader must be there.
        PostChain.open(resources, program(json.get("fragment").getAsString(), ".fsh")).close();
        for (JsonElement e : json.getAsJsonArray("uniforms")) {
            JsonObject u = e.getAsJsonObject();
            float[] values = new float[u.getAsJsonArray("values").size()];
            for (int i = 0; i < values.length; i++) values[i] = u.getAsJsonArray("values").get(i).getAsFloat();
            String type = u.get("type").getAsString();
            uniforms.put(u.get("name").getAsString(), new Uniform(u.get("name").getAsString(), type.startsWith("matrix") ? "float" : type, u.get("count").getAsInt(), values));
        }
    }

    // "namespace:name" or a plain game name -> shaders/program/name<ext>
    private static ResourceLocation program(String name, String ext) {
        ResourceLocation id = new ResourceLocation(name.contains(":") ? name : "minecraft:" + name);
        return new ResourceLocation(id.m_135827_(), "shaders/program/" + id.m_135815_() + ext);
    }

    public Uniform m_108952_(String name) { return uniforms.get(name); }
}
