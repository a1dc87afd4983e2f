/*
 * Armor codex screen: hands the parent and stack to the shared codex screen with the armor data
 * map, where the item's page is looked up by its registry id.
 */
package lannerix.sl.codex.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.jsoncodex.manager.ArmorCodexDataManager;

public class ArmorCodexInventoryScreen extends CodexInventoryScreen {
    public ArmorCodexInventoryScreen(Player player, Screen parent, ItemStack stack, IArmorCodex codex) {
        super(parent, stack, ArmorCodexDataManager.DATA);
    }
}
