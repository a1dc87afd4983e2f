/*
 * Adds the client command sl module epicfight reloadWeaponryData, which reruns
 * ShapeJsonReaderSystem's weaponry parameter loading between two chat messages to the local
 * player.
 */
package lannerix.sl.epicfight.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.epicfight.model.weaponry.ShapeJsonReaderSystem;

/**
 * Client-side commands
 * */
public class SLMEpicFightClientCommands {

    @SubscribeEvent
    public static void registerCommandEvent(RegisterClientCommandsEvent event) {
        registerClient(event.getDispatcher());
    }

    /**
     * Builds the literal chain sl, module, epicfight, reloadWeaponryData, where only the last node
     * executes.
     */
    public static void registerClient(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("sl")
                .then(Commands.m_82127_("module")
                        .then(Commands.m_82127_("epicfight")
                                .then(Commands.m_82127_("reloadWeaponryData")
                                        .executes(ctx -> reloadWeaponryData(ctx.getSource()))))));

    }

    private static int reloadWeaponryData(CommandSourceStack source) {
        Minecraft instance = Minecraft.m_91087_();
        LocalPlayer player = instance.f_91074_;
        // With no local player the reload is skipped and 0 is returned as the command result.
        if (player == null){
            return 0;
        }

        player.m_5661_(Component.m_237113_("Reassigning configuration sequence for Weaponry Data!"),false);
        ShapeJsonReaderSystem.reloadWeaponryParams();
        // Done! is sent only after reloadWeaponryParams returns; if it throws, this line and the
        // return 1 are skipped.
        player.m_5661_(Component.m_237113_("Done!"),false);
        return 1;
    }
}
