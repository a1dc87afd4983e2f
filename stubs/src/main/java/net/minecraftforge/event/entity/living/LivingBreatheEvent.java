// Stand-in for Forge's LivingBreatheEvent (Forge can't be had here): an entity's breathing.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingBreatheEvent extends LivingEvent {
    public LivingBreatheEvent(LivingEntity entity) {
        super(entity);
    }
}
