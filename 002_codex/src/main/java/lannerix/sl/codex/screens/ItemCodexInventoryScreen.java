/*
 * Item codex screen that reads pages from RenderableCodexDataManager.DATA, the same map the weapon
 * screen uses; only the screen class differs, and the test checks that class to tell an item from
 * a weapon.
 */
package lannerix.sl.codex.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.jsoncodex.manager.RenderableCodexDataManager;

public class ItemCodexInventoryScreen extends CodexInventoryScreen {
    public ItemCodexInventoryScreen(Player player, Screen parent, ItemStack stack, IRenderableItemCodex codex) {
        super(parent, stack, RenderableCodexDataManager.DATA);
    }
}
