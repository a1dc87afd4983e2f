// Stand-in for Forge's MobEffectEvent (Forge can't be had here): the stages of an effect on an entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectEvent extends LivingEvent {
    public MobEffectEvent(LivingEntity entity) {
        super(entity);
    }

    public static class Applicable extends MobEffectEvent {
        public Applicable(LivingEntity entity) { super(entity); }
    }

    public static class Added extends MobEffectEvent {
        public Added(LivingEntity entity) { super(entity); }
    }

    public static class Remove extends MobEffectEvent {
        public Remove(LivingEntity entity) { super(entity); }
    }

    public static class Expired extends MobEffectEvent {
        public Expired(LivingEntity entity) { super(entity); }
    }
}
