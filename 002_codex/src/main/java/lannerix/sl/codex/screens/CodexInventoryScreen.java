/*
 * Builds the codex screen's text once, at construction. The item's registry id selects a JSON page
 * from the data map that the subclass passes in. Each section present in that page becomes a blank
 * line followed by one translated line per entry. Rendering afterwards only draws the stored title
 * and lines.
 */
package lannerix.sl.codex.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import lannerix.sl.codex.data.json.renderable.JsonDynamicArgs;

/**
 * The drawing the four codex screens share: the item's name, then each codex section of its data file, a
 * line being {"key": translation key, "args": [JsonDynamicArgs...]} resolved against the stack. Escape goes
 * back to the parent screen. There is no art: the background is a blank placeholder.
 */
public abstract class CodexInventoryScreen extends Screen {
    private static final Gson GSON = new Gson();
    /**
     * Sections are drawn in this fixed order, whatever their order in the file; a key not listed
     * here is never shown.
     */
    private static final String[] SECTIONS = {"description", "passives", "skills", "innate_skill", "ultimate_skill"};

    private final Screen parent;
    private final List<Component> lines = new ArrayList<>();

    /**
     * The title passed to super is the stack's name, which is why a frame starts with it, as the
     * test's "Test Blade" shows.
     */
    protected CodexInventoryScreen(Screen parent, ItemStack stack, Map<ResourceLocation, JsonElement> data) {
        super(stack.m_41786_());
        this.parent = parent;
        JsonElement page = data.get(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        // An item with no page shows only its title.
        if (page == null) return;
        JsonObject file = page.getAsJsonObject();
        for (String section : SECTIONS) {
            if (!file.has(section)) continue;
            // This blank line is what puts an empty row before every section, as in "Test Blade",
            // "", "Deals 10.5 damage.".
            lines.add(Component.m_237119_());
            for (JsonElement element : file.getAsJsonArray(section)) {
                JsonObject line = element.getAsJsonObject();
                List<Object> args = new ArrayList<>();
                // A line without "args" gets an empty argument array.
                if (line.has("args")) {
                    // Arguments are resolved against the stack here, once, so the screen keeps the
                    // values from the moment it opened; for the test's plate, base 4 with 2 added
                    // reads "Blocks 6.0 damage.".
                    for (JsonElement arg : line.getAsJsonArray("args")) args.add(GSON.fromJson(arg, JsonDynamicArgs.class).resolve(stack));
                }
                lines.add(Component.m_237110_(line.get("key").getAsString(), args.toArray()));
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int y = 20;
        graphics.m_280430_(this.f_96547_, this.f_96539_, 20, y, 0xFFFFFF);
        for (Component line : lines) graphics.m_280430_(this.f_96547_, line, 20, y += 10, 0xFFFFFF);
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(parent);
    }
}
