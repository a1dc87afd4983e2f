// Stand-in for Forge's LivingExperienceDropEvent (Forge can't be had here): experience dropped by an entity, and its killer.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LivingExperienceDropEvent extends LivingEvent {
    private final Player attackingPlayer;

    public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer) {
        super(entity);
        this.attackingPlayer = attackingPlayer;
    }

    public Player getAttackingPlayer() {
        return attackingPlayer;
    }
}
