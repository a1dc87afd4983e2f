package lannerix.sl.epicfight.util.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.library.util.screen.OverlaysUtilities;

import yesman.epicfight.client.gui.BattleModeGui;

/**
 * <h2> Class for Epic Fight Overlays</h2><br>
 * Helpers for drawing text on the Epic Fight battle mode HUD.
 *
 * @see OverlaysUtilities
 */
public class EFOverlaysUtilities extends OverlaysUtilities {

    @OnlyIn(Dist.CLIENT)
    public static void renderTextCentered(final BattleModeGui gui, final GuiGraphics guiGraphics, final String text, final int x, final int y) {
        // Halving the width centres the text on x. For a 7-pixel width the text starts at x - 3.
        final int textWidth = gui.getFont().m_92895_(text);
        // m_280056_ = drawString, here with shadow
        guiGraphics.m_280056_(gui.getFont(), text, x - textWidth / 2, y, 0x00FFFFFF, true);
    }

    // Converts ticks to whole seconds, padding single digits with a leading space
    @OnlyIn(Dist.CLIENT)
    public static String formatBuffTime(final int ticks) {
        // Integer division truncates toward zero, so 39 ticks shows 1 second and 19 ticks shows 0.
        int seconds = ticks / 20;
        // The leading space keeps 0 to 9 as wide as two digits, so 5 gives " 5 s" and 12 gives "12
        // s".
        return seconds > 9 ? seconds + " s" : " " + seconds + " s";
    }
}
