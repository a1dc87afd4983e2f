// Stand-in for Forge's AttackEntityEvent (Forge can't be had here): a player attacking an entity.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(Player player) {
        super(player);
    }
}
