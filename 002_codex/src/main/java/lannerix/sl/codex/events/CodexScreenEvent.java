/*
 * Opens a codex detail screen when the codex key is pressed over an item in a container screen.
 * The Forge-bus handler passes the event through PolicyRuntimeTasks.runResultConditionally, which
 * calls inScreenWeaponKeyEvent. That method picks an armor, Curios, weapon or item screen from the
 * interfaces the hovered item implements. The static codexKeyVisibility and activeScreenClass
 * record the open codex screen, and onScreenClose clears them so the key works again.
 */
package lannerix.sl.codex.events;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.keys.CodexKeyBinding;
import lannerix.sl.codex.screens.ArmorCodexInventoryScreen;
import lannerix.sl.codex.screens.CuriosCodexInventoryScreen;
import lannerix.sl.codex.screens.ItemCodexInventoryScreen;
import lannerix.sl.codex.screens.WeaponCodexInventoryScreen;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

public class CodexScreenEvent {
    /**
     * Stays true from the moment a codex screen is opened until onScreenClose sees one of the four
     * codex screen classes close; while true, the key press opens nothing.
     */
    public static boolean codexKeyVisibility = false;
    /**
     * Holds the class of the codex screen opened last, and null once it closes.
     */
    public static Class<?> activeScreenClass = null;

    @SubscribeEvent
    public static void onScreenWeaponKeyEvent(ScreenEvent.KeyPressed.Post event){
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(),
                "Screen - Weapon Codex Key",
                event,
                CodexScreenEvent::inScreenWeaponKeyEvent
        );
    }
    /**
     * Returns the event for screens that are not container screens, and for hovered ICodex items
     * whether or not a screen opened. Returns null for a null event, an empty or non-codex hovered
     * stack, or an unimplemented codex. The result goes back to runResultConditionally.
     */
    public static ScreenEvent.KeyPressed.Post inScreenWeaponKeyEvent(ScreenEvent.KeyPressed.Post event){
        if (event == null) {
            return null;
        }
        if(event.getScreen() instanceof AbstractContainerScreen<?> container){

            // With no slot under the mouse the empty stack is used, so the emptiness check below
            // stops here.
            ItemStack hovered = container.getSlotUnderMouse() != null ? container.getSlotUnderMouse().m_7993_() : ItemStack.f_41583_;

            if (hovered.m_41619_()){
                return null;
            }

            if (hovered.m_41720_() instanceof ICodex baseCodex){

                if (baseCodex.isUnImplemented()){
                    return null;
                }

                // Only the key currently bound to extendItemDetails triggers this, and only while
                // no codex screen is marked open.
                if(event.getKeyCode() == CodexKeyBinding.extendItemDetails.getKey().m_84873_()
                        && !codexKeyVisibility){

                    Minecraft minecraft = Minecraft.m_91087_();

                    Player player = minecraft.f_91074_;
                    Screen screen = event.getScreen();

                    // The armor, Curios and renderable checks are independent, so an item
                    // implementing several passes each matching screen to m_91152_ in turn, and
                    // activeScreenClass ends with the last one.
                    if (baseCodex instanceof IArmorCodex armorCodex){
                        minecraft.m_91152_(new ArmorCodexInventoryScreen(player,screen,hovered,armorCodex));
                        codexKeyVisibility = true;
                        activeScreenClass = ArmorCodexInventoryScreen.class;
                    }
                    if (SLMCodex.isCurios && baseCodex instanceof ICuriosCodex curiosCodex){

                        // A curiosSlot equal to the text "null" opens nothing, and the check is
                        // reached only when isCurios is true.
                        if(!Objects.equals(curiosCodex.curiosSlot(), "null")){
                            minecraft.m_91152_(new CuriosCodexInventoryScreen(player,screen,hovered,curiosCodex));
                            codexKeyVisibility = true;
                            activeScreenClass = CuriosCodexInventoryScreen.class;
                        }
                    }
                    if(baseCodex instanceof IRenderableItemCodex renderableItemCodex){
                        switch (renderableItemCodex.getItemType()){
                            case WEAPON -> {
                                minecraft.m_91152_(new WeaponCodexInventoryScreen(player,screen,hovered,renderableItemCodex));
                                codexKeyVisibility = true;
                                activeScreenClass = WeaponCodexInventoryScreen.class;
                            }
                            case ITEM -> {
                                minecraft.m_91152_(new ItemCodexInventoryScreen(player,screen,hovered,renderableItemCodex));
                                codexKeyVisibility = true;
                                activeScreenClass = ItemCodexInventoryScreen.class;
                            }
                        }
                    }
                }
                return event;
            }
            return null;
        }
        return event;
    }
    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event){
        // Each of the four codex screen classes clears both fields; closing any other screen
        // leaves them unchanged.
        Screen screen = event.getScreen();

        if(screen instanceof ArmorCodexInventoryScreen){
            codexKeyVisibility = false;
            activeScreenClass = null;
        }
        if(screen instanceof CuriosCodexInventoryScreen){
            codexKeyVisibility = false;
            activeScreenClass = null;
        }
        if(screen instanceof ItemCodexInventoryScreen){
            codexKeyVisibility = false;
            activeScreenClass = null;
        }
        if(screen instanceof WeaponCodexInventoryScreen){
            codexKeyVisibility = false;
            activeScreenClass = null;
        }
    }

}
