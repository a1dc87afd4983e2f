// Stand-in for Epic Fight's BattleModeGui (the mod can't be had here): the battle HUD and its font.
package yesman.epicfight.client.gui;

import net.minecraft.client.gui.Font;

public class BattleModeGui {
    private final Font font;

    public BattleModeGui(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }
}
