// Stand-in for Minecraft's CommandSourceStack (the game can't be had here): who runs a command, with a permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Entity entity;
    private final int permissionLevel;

    /** entity may be null (the server console); its messages are then printed. */
    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        tell(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        tell(message);
    }

    private void tell(Component message) {
        if (entity instanceof Player player) player.m_213846_(message);
        else System.out.println(message.getString());
    }
}
