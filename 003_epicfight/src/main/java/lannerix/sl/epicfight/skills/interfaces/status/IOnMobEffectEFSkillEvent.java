package lannerix.sl.epicfight.skills.interfaces.status;

import net.minecraftforge.event.entity.living.MobEffectEvent;

import lannerix.sl.epicfight.interfaces.skills.EpicFightSkillEvent;

import yesman.epicfight.skill.SkillContainer;

/**
 * <h2>Skill State on Mob Effects Event</h2>
 * Listens to Forge mob effect events.<br>
 * <ul>
 *     <li>{@link #onAddedMobEffect(MobEffectEvent.Added, SkillContainer)} → an effect is added</li>
 *     <li></li>
 *     <li>{@link #onApplicableMobEffect(MobEffectEvent.Applicable, SkillContainer)} → an effect is checked for applicability</li>
 *     <li></li>
 *     <li>{@link #onRemoveMobEffect(MobEffectEvent.Remove, SkillContainer)} → an effect is removed</li>
 *     <li></li>
 *     <li>{@link #onExpiredMobEffect(MobEffectEvent.Expired, SkillContainer)} → an effect expires</li>
 *     <li></li>
 * </ul>
 * <br>
 * Just implement and override the methods you need.
 *
 * @see EpicFightSkillEvent
 * @see MobEffectEvent
 * @see net.minecraft.world.effect.MobEffects
 * @see net.minecraft.world.effect.MobEffectInstance
 */
public interface IOnMobEffectEFSkillEvent extends EpicFightSkillEvent {

    /**
     * Called on a {@link MobEffectEvent.Added}, when a
     * {@link net.minecraft.world.effect.MobEffect MobEffect} is added to an entity.
     * <p></p>
     * <b>Available data:</b>
     * target, added mobEffectInstance
     */
    default void onAddedMobEffect(MobEffectEvent.Added event, SkillContainer container) {}

    /**
     * Called on a {@link MobEffectEvent.Remove}, when an effect is removed from an entity.
     * <p></p>
     * <b>Available data:</b>
     * target, remove mobEffectInstance
     */
    default void onRemoveMobEffect(MobEffectEvent.Remove event, SkillContainer container) {}

    /**
     * Called on a {@link MobEffectEvent.Expired}, when an effect expires on an entity.
     * <p></p>
     * <b>Available data:</b>
     * target, expired mobEffectInstance
     */
    default void onExpiredMobEffect(MobEffectEvent.Expired event, SkillContainer container) {}

    /**
     * Called on a {@link MobEffectEvent.Applicable}, when it is checked whether an effect can be applied to an entity.
     * <p></p>
     * <b>Available data:</b>
     * target, applicable mobEffectInstance
     */
    default void onApplicableMobEffect(MobEffectEvent.Applicable event, SkillContainer container) {}
}
