package lannerix.sl.codex.keys;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The codex key, made when the class loads so that tooltips and screens can read it before registration.
 */
public class CodexKeyBinding {
    public static final KeyMapping extendItemDetails = new KeyMapping("key.slm_codex.extend_item_details", GLFW.GLFW_KEY_K, "key.categories.slm_codex");

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(extendItemDetails);
    }
}
