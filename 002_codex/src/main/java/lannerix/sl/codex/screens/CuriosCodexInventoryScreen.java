/*
 * Curios codex screen: the shared codex screen builds its lines from the curios data map, so a
 * curios item's page must sit in CuriosCodeDataManager.DATA under its item id.
 */
package lannerix.sl.codex.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.jsoncodex.manager.CuriosCodeDataManager;

public class CuriosCodexInventoryScreen extends CodexInventoryScreen {
    public CuriosCodexInventoryScreen(Player player, Screen parent, ItemStack stack, ICuriosCodex codex) {
        super(parent, stack, CuriosCodeDataManager.DATA);
    }
}
